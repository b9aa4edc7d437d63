/*
 * Builds a ChooseDeliveryPointUseCase for Koin from two scope lookups, an AutosRepository and the
 * TripStatusSynchronizer, so both must be registered wherever this definition is resolved.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ChooseDeliveryPointUseCase
import xyz.be.repository.AutosRepository

object ChooseDeliveryPointDefinition : (Scope, DefinitionParameters) -> ChooseDeliveryPointUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChooseDeliveryPointUseCase =
        ChooseDeliveryPointUseCase(scope.get<AutosRepository>(), scope.get<TripStatusSynchronizer>())
}
