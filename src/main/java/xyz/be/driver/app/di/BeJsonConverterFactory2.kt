/*
 * Hands Koin a new BeJsonConverter each time the lambda runs, taking nothing from the scope.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.util.BeJsonConverter

class BeJsonConverterFactory2 {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            BeJsonConverter()
        }
    }
}
