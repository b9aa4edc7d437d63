/*
 * Yields a new MarkArrivedDropOffFoodUseCase built from the FoodRepository and
 * TripStatusSynchronizer in the Koin scope; it is the only factory here that uses FoodRepository.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.MarkArrivedDropOffFoodUseCase
import xyz.be.repository.FoodRepository

object MarkArrivedDropOffFoodFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MarkArrivedDropOffFoodUseCase(
        scope.get<FoodRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
