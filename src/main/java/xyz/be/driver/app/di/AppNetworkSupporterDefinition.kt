/*
 * Builds an AppNetworkSupporter for the dependency container from the Android context held by the
 * Koin scope; the definition parameters are ignored.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.driver.app.AppNetworkSupporter

class AppNetworkSupporterDefinition : Function2<Scope, DefinitionParameters, AppNetworkSupporter> {
    /**
     * androidContext() needs the container to have been started with an Android context, or
     * resolution fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppNetworkSupporter =
        AppNetworkSupporter(context = scope.androidContext())

    companion object {
        @JvmField
        val instance = AppNetworkSupporterDefinition()
    }
}
