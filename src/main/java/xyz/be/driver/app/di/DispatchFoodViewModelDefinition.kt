/*
 * Builds a DispatchFoodViewModel for Koin by resolving its one dependency, the
 * edit-order-confirmation food use case, from the calling scope. The passed parameters are not
 * read.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetEditOrderConfirmationFoodUseCase
import xyz.be.driver.ui.be_food.in_ride.DispatchFoodViewModel

object DispatchFoodViewModelDefinition : Function2<Scope, DefinitionParameters, DispatchFoodViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DispatchFoodViewModel {
        return DispatchFoodViewModel(
            scope.get<GetEditOrderConfirmationFoodUseCase>()
        )
    }
}
