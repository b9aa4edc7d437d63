/*
 * Wires a ConfirmDeliveredFoodUseCase for Koin, pulling a FoodRepository and the
 * TripStatusSynchronizer from the given scope in the order the constructor takes them.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ConfirmDeliveredFoodUseCase
import xyz.be.repository.FoodRepository

object ConfirmDeliveredFoodDefinition : (Scope, DefinitionParameters) -> ConfirmDeliveredFoodUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmDeliveredFoodUseCase =
        ConfirmDeliveredFoodUseCase(scope.get<FoodRepository>(), scope.get<TripStatusSynchronizer>())
}
