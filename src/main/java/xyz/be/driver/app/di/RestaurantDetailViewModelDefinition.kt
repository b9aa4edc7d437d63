/*
 * Builds RestaurantDetailViewModel, whose only dependency is the restaurant-detail use case
 * resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.domain.usecase.GetRestaurantDetailFoodUseCase
import xyz.be.driver.ui.be_food.in_ride.add_item.RestaurantDetailViewModel

class RestaurantDetailViewModelDefinition : Function2<Scope, DefinitionParameters, RestaurantDetailViewModel> {
    /**
     * The definition parameters are not read, and resolution fails if
     * GetRestaurantDetailFoodUseCase has no registration in the container.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
        ): RestaurantDetailViewModel =
        RestaurantDetailViewModel(
            getRestaurantDetailFoodUseCase = scope.get<GetRestaurantDetailFoodUseCase>()
        )

    companion object {
        @JvmField
        val instance = RestaurantDetailViewModelDefinition()
    }
}
