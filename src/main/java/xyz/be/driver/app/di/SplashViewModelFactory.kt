/*
 * Builds a SplashViewModel for Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.splash.SplashViewModel

class SplashViewModelFactory {
    companion object {
        /**
         * All five constructor arguments come from scope.get(), each resolved by the type of the
         * parameter it fills.
         */
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            SplashViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
            )
        }
    }
}
