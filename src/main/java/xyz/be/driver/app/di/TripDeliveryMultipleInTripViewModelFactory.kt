/*
 * Builds a TripDeliveryMultipleInTripViewModel for Koin from ten scope lookups.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripViewModel

class TripDeliveryMultipleInTripViewModelFactory {
    companion object {
        /**
         * Each scope.get() takes its target type from the constructor parameter at that position,
         * so changing the order or types of the constructor parameters changes what gets resolved
         * without any edit to this lambda.
         */
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            TripDeliveryMultipleInTripViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
            )
        }
    }
}
