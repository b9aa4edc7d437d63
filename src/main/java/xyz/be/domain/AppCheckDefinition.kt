/*
 * Supplies Koin with an AppCheckUseCase, built on each invoke from the DriverRepository that the
 * given scope resolves.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.AppCheckUseCase
import xyz.be.repository.DriverRepository

object AppCheckDefinition : (Scope, DefinitionParameters) -> AppCheckUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppCheckUseCase =
        AppCheckUseCase(scope.get<DriverRepository>())
}
