/*
 * Provides GetTripFareDelivery4hUseCase to Koin; its single dependency, an AutosRepository, is
 * looked up in the scope passed to invoke, which fails if none is registered.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetTripFareDelivery4hUseCase
import xyz.be.repository.AutosRepository

object GetTripFareDelivery4hDefinition : (Scope, DefinitionParameters) -> GetTripFareDelivery4hUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTripFareDelivery4hUseCase =
        GetTripFareDelivery4hUseCase(scope.get<AutosRepository>())
}
