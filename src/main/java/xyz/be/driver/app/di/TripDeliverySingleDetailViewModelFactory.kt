/*
 * Creates a TripDeliverySingleDetailViewModel whose six constructor arguments are all resolved
 * from the Koin scope.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailViewModel

class TripDeliverySingleDetailViewModelFactory {
    companion object {
        /**
         * Resolution follows constructor order; if any of the six types has no definition, Koin
         * throws and no view model is created.
         */
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            TripDeliverySingleDetailViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
        }
    }
}
