/*
 * Creates a DeleteAccountViewModel, pulling its two constructor arguments from the Koin scope,
 * each looked up by its parameter type.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.account.DeleteAccountViewModel

class DeleteAccountViewModelFactory {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            DeleteAccountViewModel(scope.get(), scope.get())
        }
    }
}
