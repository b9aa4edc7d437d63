/*
 * Returns a new GetCancelReasonsUseCase whose sole dependency, AutosRepository, is fetched from
 * the Koin scope; no synchronizer is involved here.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetCancelReasonsUseCase
import xyz.be.repository.AutosRepository

object GetCancelReasonsFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetCancelReasonsUseCase(
        scope.get<AutosRepository>()
    )
}
