/*
 * Builds ItemDetailViewModel from two food use cases, a FoodConfiguration and the InternalTracker,
 * each resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.CheckOutItemsFoodUseCase
import xyz.be.domain.usecase.GetItemDetailFoodUseCase
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailViewModel
import xyz.be.model.food.FoodConfiguration

class ItemDetailViewModelDefinition : Function2<Scope, DefinitionParameters, ItemDetailViewModel> {
    /**
     * FoodConfiguration is fetched from the container and not constructed here. The view model
     * therefore gets whatever instance the container's registration for that type yields, which
     * may be the same object ModifyOrderViewModel receives. The definition parameters are not
     * read.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
        ): ItemDetailViewModel =
        ItemDetailViewModel(
            checkOutItemsFoodUseCase = scope.get<CheckOutItemsFoodUseCase>(),
            getItemDetailFoodUseCase = scope.get<GetItemDetailFoodUseCase>(),
            foodConfiguration = scope.get<FoodConfiguration>(),
            internalTracker = scope.get<InternalTracker>()
        )

    companion object {
        @JvmField
        val instance = ItemDetailViewModelDefinition()
    }
}
