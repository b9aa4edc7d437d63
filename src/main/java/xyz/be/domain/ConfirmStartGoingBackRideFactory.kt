/*
 * Supplies Koin with a fresh ConfirmStartGoingBackRideUseCase on each invocation, built from the
 * scope's AutosRepository and TripStatusSynchronizer; the passed DefinitionParameters play no
 * part.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ConfirmStartGoingBackRideUseCase
import xyz.be.repository.AutosRepository

object ConfirmStartGoingBackRideFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ConfirmStartGoingBackRideUseCase(
        scope.get<AutosRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
