/*
 * Builds an AppCheckingViewModel for Koin, filling both constructor arguments from the given scope
 * by the parameter types they match.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.app_check.AppCheckingViewModel

class AppCheckingViewModelFactory {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            AppCheckingViewModel(
                scope.get(),
                scope.get(),
            )
        }
    }
}
