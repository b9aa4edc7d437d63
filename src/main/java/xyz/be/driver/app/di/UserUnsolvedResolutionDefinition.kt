/*
 * Exposes the result of AppUserManager.getUserUnsolvedResolution() as a container entry and asks
 * the user manager again on each invocation.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.core.user.AppUserManager

/**
 * The result is typed Any?, so it carries no static type and may be null.
 */
class UserUnsolvedResolutionDefinition : Function2<Scope, DefinitionParameters, Any?> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): Any? = scope.get<AppUserManager>().getUserUnsolvedResolution()

    companion object {
        @JvmField
        val instance = UserUnsolvedResolutionDefinition()
    }
}
