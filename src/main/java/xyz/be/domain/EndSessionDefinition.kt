/*
 * Returns a new EndSessionUseCase on every invoke, backed by the AutosRepository that the supplied
 * Koin scope resolves.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.EndSessionUseCase
import xyz.be.repository.AutosRepository

object EndSessionDefinition : (Scope, DefinitionParameters) -> EndSessionUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EndSessionUseCase =
        EndSessionUseCase(scope.get<AutosRepository>())
}
