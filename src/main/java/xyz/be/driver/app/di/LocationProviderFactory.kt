/*
 * Exposes BeAppLocationManager.locationProvider through Koin, reading that property at the moment
 * Koin calls the lambda.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.location.BeAppLocationManager

class LocationProviderFactory {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            BeAppLocationManager.locationProvider
        }
    }
}
