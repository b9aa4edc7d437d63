/*
 * Builds a FailDeliveryViewModel for Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.fail_delivery.FailDeliveryViewModel

class FailDeliveryViewModelFactory {
    companion object {
        /**
         * The five arguments are resolved from the scope in constructor order; if any parameter
         * type has no definition, Koin throws and no view model is created.
         */
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            FailDeliveryViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
            )
        }
    }
}
