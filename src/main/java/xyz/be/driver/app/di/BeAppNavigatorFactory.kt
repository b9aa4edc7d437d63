/*
 * Supplies Koin with a new BeAppNavigator each time the lambda runs; it needs nothing from the
 * scope.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.app.BeAppNavigator

class BeAppNavigatorFactory {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            BeAppNavigator()
        }
    }
}
