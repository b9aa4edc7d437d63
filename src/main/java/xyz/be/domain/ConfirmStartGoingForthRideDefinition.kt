/*
 * Koin definition function for ConfirmStartGoingForthRideUseCase: each invoke resolves an
 * AutosRepository and a TripStatusSynchronizer from the scope and passes both to a fresh instance.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ConfirmStartGoingForthRideUseCase
import xyz.be.repository.AutosRepository

object ConfirmStartGoingForthRideDefinition : (Scope, DefinitionParameters) -> ConfirmStartGoingForthRideUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmStartGoingForthRideUseCase =
        ConfirmStartGoingForthRideUseCase(scope.get<AutosRepository>(), scope.get<TripStatusSynchronizer>())
}
