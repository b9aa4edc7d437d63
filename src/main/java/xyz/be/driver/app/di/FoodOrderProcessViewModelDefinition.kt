/*
 * Creates a FoodOrderProcessViewModel for Koin, pulling the item checkout and
 * edit-order-confirmation food use cases, the shared preferences wrapper and the internal tracker
 * from the scope.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.CheckOutItemsFoodUseCase
import xyz.be.domain.usecase.GetEditOrderConfirmationFoodUseCase
import xyz.be.driver.ui.dispatch.food.FoodOrderProcessViewModel
import xyz.be.share.CommonSharedPref

object FoodOrderProcessViewModelDefinition : Function2<Scope, DefinitionParameters, FoodOrderProcessViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FoodOrderProcessViewModel {
        // DispatchFoodViewModel also takes the edit-order-confirmation use case, and whether the
        // two share one instance depends on how that use case is registered.
        return FoodOrderProcessViewModel(
            scope.get<CheckOutItemsFoodUseCase>(),
            scope.get<GetEditOrderConfirmationFoodUseCase>(),
            scope.get<CommonSharedPref>(),
            scope.get<InternalTracker>()
        )
    }
}
