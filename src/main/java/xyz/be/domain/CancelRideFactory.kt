/*
 * Builds a new CancelRideUseCase on each call, pulling the AutosRepository and
 * TripStatusSynchronizer from the given Koin scope; the definition parameters are ignored.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.CancelRideUseCase
import xyz.be.repository.AutosRepository

object CancelRideFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CancelRideUseCase(
        scope.get<AutosRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
