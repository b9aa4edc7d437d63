/*
 * Obtains a RingHelper through its getInstance method, passing one dependency resolved from the
 * Koin scope by the parameter's type.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.common.utils.RingHelper

class RingHelperFactory {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            RingHelper.getInstance(scope.get())
        }
    }
}
