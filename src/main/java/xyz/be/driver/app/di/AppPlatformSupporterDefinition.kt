/*
 * Supplies a new AppPlatformSupporter on each invocation; it needs nothing from the Koin scope or
 * the definition parameters.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.driver.app.AppPlatformSupporter

class AppPlatformSupporterDefinition : Function2<Scope, DefinitionParameters, AppPlatformSupporter> {
    override fun invoke(scope: Scope     , parameters: DefinitionParameters): AppPlatformSupporter =
        AppPlatformSupporter()

    companion object {
        @JvmField
        val instance = AppPlatformSupporterDefinition()
    }
}
