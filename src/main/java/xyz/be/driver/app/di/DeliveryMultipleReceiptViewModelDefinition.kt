/*
 * Supplies a Koin definition that builds a DeliveryMultipleReceiptViewModel from two use cases
 * resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.driver.ui.endride.DeliveryMultipleReceiptViewModel

object DeliveryMultipleReceiptViewModelDefinition {
    /**
     * The ConfirmEndRideDeliveryUseCase comes first and SendLogEndRideUseCase second, fitting the
     * constructor's positions.
     */
    val instance: Definition<DeliveryMultipleReceiptViewModel> = {
        DeliveryMultipleReceiptViewModel(
                get<ConfirmEndRideDeliveryUseCase>(),
                get<SendLogEndRideUseCase>()
        )
    }
}
