/*
 * Produces a RejectBeBikeRideTransportUseCase for Koin, handing it the AutosRepository resolved
 * from the given scope; every call to invoke yields a fresh use case.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.RejectBeBikeRideTransportUseCase
import xyz.be.repository.AutosRepository

object RejectBeBikeRideTransportDefinition : (Scope, DefinitionParameters) -> RejectBeBikeRideTransportUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RejectBeBikeRideTransportUseCase =
        RejectBeBikeRideTransportUseCase(scope.get<AutosRepository>())
}
