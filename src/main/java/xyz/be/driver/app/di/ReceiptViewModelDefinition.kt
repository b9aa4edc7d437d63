/*
 * Creates a ReceiptViewModel for Koin from the shared preferences wrapper and the
 * FoodConfiguration resolved in the scope, so FoodConfiguration must itself be registered.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptViewModel
import xyz.be.model.food.FoodConfiguration
import xyz.be.share.CommonSharedPref

object ReceiptViewModelDefinition : Function2<Scope, DefinitionParameters, ReceiptViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReceiptViewModel {
        return ReceiptViewModel(
            scope.get<CommonSharedPref>(),
            scope.get<FoodConfiguration>()
        )
    }
}
