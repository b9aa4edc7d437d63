/*
 * Supplies a Koin definition that builds a DeepLinkHandler from nine dependencies resolved from
 * the Koin scope.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.core.config.UserConfig
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.app.DeepLinkHandler
import xyz.be.utils.JsonConverter

object DeepLinkHandlerDefinition {
    /**
     * Every get runs each time Koin invokes this lambda, and any type without a registered
     * definition makes the whole creation fail.
     */
    val instance: Definition<DeepLinkHandler> = {
        DeepLinkHandler(
                get<UserInfo>(),
                get<UserExtra>(),
                get<UserToggles>(),
                get<UserConfig>(),
                get<SessionInfo>(),
                get<AppNavigator>(),
                get<FlutterNavigator>(),
                get<JsonConverter>(),
                get<TripEngagementManager>()
        )
    }
}
