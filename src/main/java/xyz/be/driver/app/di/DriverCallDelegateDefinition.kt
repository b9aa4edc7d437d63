/*
 * Builds a DriverCallDelegate for the dependency container from the Android context and three
 * collaborators taken from the Koin scope: the user manager, a client-info factory and the app
 * tracker.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.ui.freecall.DriverCallDelegate
import xyz.be.remote.ClientInfoFactory

class DriverCallDelegateDefinition: Function2<Scope, DefinitionParameters, DriverCallDelegate> {
    /**
     * ClientInfoFactory is resolved by that interface type, so the container must bind some
     * implementation of it; the definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DriverCallDelegate =
        DriverCallDelegate(
            context = scope.androidContext(),
            userManager = scope.get<AppUserManager>(),
            clientInfoFactory = scope.get<ClientInfoFactory>(),
            appTracker = scope.get<AppTracker>()
        )

    companion object {
        @JvmField
        val instance = DriverCallDelegateDefinition()
    }
}
