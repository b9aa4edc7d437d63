/*
 * Resolves AppUserManager from the Koin scope and returns whatever its getUserInfo call yields at
 * the moment of resolution.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.user.AppUserManager

class UserInfoFactory {
    companion object {
        val instance: (Scope, DefinitionParameters) -> Any = { scope, parameters ->
            scope.get<AppUserManager>().getUserInfo()
        }
    }
}
