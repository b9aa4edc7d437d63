/*
 * Builds a FoodReceiptViewModel for Koin from five use cases resolved in the scope: fetching the
 * VNPay QR, switching to and confirming QR-code-to-cash payment, confirming the food end ride, and
 * sending the end-ride log.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.ConfirmEndRideFoodUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashUseCase
import xyz.be.driver.ui.endride.FoodReceiptViewModel

object FoodReceiptViewModelDefinition : Function2<Scope, DefinitionParameters, FoodReceiptViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FoodReceiptViewModel {
        // Passes the unversioned QR-to-cash use cases, not the V2 pair, and the order must match
        // the constructor.
        return FoodReceiptViewModel(
            scope.get<GetVNPayQRUseCase>(),
            scope.get<SwitchPaymentQRCodeToCashUseCase>(),
            scope.get<ConfirmPaymentQRCodeToCashUseCase>(),
            scope.get<ConfirmEndRideFoodUseCase>(),
            scope.get<SendLogEndRideUseCase>()
        )
    }
}
