/*
 * Builds ModifyOrderViewModel with the confirm-modify-order use case and a FoodConfiguration, both
 * taken from the Koin scope; the parameters are ignored.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.domain.usecase.ConfirmModifyOrderFoodUseCase
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderViewModel
import xyz.be.model.food.FoodConfiguration

class ModifyOrderViewModelDefinition : Function2<Scope, DefinitionParameters, ModifyOrderViewModel> {
    /**
     * If FoodConfiguration is registered as a single, this view model and ItemDetailViewModel
     * share one configuration object.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
        ): ModifyOrderViewModel =
        ModifyOrderViewModel(
            confirmModifyOrderFoodUseCase = scope.get<ConfirmModifyOrderFoodUseCase>(),
            foodConfiguration = scope.get<FoodConfiguration>()
        )

    companion object {
        @JvmField
        val instance = ModifyOrderViewModelDefinition()
    }
}
