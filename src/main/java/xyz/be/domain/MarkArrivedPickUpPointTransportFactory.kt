/*
 * Creates MarkArrivedPickUpPointTransportUseCase with the scope's AutosRepository and
 * TripStatusSynchronizer.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.repository.AutosRepository

object MarkArrivedPickUpPointTransportFactory : Function2<Scope, DefinitionParameters, Any> {
    /**
     * Any Koin scope that invokes this must be able to resolve both types; the definition
     * parameters are never consulted.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MarkArrivedPickUpPointTransportUseCase(
        scope.get<AutosRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
