/*
 * Produces a RejectBeNowRideTransportUseCase for Koin, backed by the BeNowRepository resolved from
 * the scope passed to invoke; resolution fails if that repository is undefined.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.RejectBeNowRideTransportUseCase
import xyz.be.repository.BeNowRepository

object RejectBeNowRideTransportDefinition : (Scope, DefinitionParameters) -> RejectBeNowRideTransportUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RejectBeNowRideTransportUseCase =
        RejectBeNowRideTransportUseCase(scope.get<BeNowRepository>())
}
