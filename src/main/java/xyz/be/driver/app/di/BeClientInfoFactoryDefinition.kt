/*
 * Builds a BeClientInfoFactory for the dependency container with the AppUserManager resolved from
 * the same Koin scope, so that manager must be registered before this definition first runs.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.BeClientInfoFactory

class BeClientInfoFactoryDefinition : Function2<Scope, DefinitionParameters, BeClientInfoFactory> {
    override fun invoke(scope: Scope     , parameters: DefinitionParameters): BeClientInfoFactory =
        BeClientInfoFactory(userManager = scope.get<AppUserManager>())

    companion object {
        @JvmField
        val instance = BeClientInfoFactoryDefinition()
    }
}
