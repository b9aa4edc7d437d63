/*
 * Hands back a new GetNewTripFareUseCase built around the Koin scope's AutosRepository; the
 * incoming definition parameters are not read.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.repository.AutosRepository

object GetNewTripFareFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetNewTripFareUseCase(
        scope.get<AutosRepository>()
    )
}
