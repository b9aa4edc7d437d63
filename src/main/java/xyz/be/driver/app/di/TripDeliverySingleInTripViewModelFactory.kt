/*
 * Builds a TripDeliverySingleInTripViewModel for Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripViewModel

class TripDeliverySingleInTripViewModelFactory {
    companion object {
        /**
         * Ten arguments are resolved from the scope in constructor order, each by its parameter
         * type, so every one of those types must be resolvable when this view model is first
         * requested.
         */
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            TripDeliverySingleInTripViewModel(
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
