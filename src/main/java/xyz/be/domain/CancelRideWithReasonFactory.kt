/*
 * Has the shape of a Koin definition, taking a scope and parameters and giving an instance. It
 * returns a fresh CancelRideWithReasonUseCase wired with the scope's AutosRepository and
 * TripStatusSynchronizer.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.CancelRideWithReasonUseCase
import xyz.be.repository.AutosRepository

object CancelRideWithReasonFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CancelRideWithReasonUseCase(
        scope.get<AutosRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
