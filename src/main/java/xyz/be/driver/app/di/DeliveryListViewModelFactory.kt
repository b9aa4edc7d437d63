/*
 * Hands Koin a new DeliveryListViewModel built with no arguments, so creating it never resolves
 * other definitions from the scope.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListViewModel

class DeliveryListViewModelFactory {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            DeliveryListViewModel()
        }
    }
}
