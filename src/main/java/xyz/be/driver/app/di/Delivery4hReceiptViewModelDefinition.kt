/*
 * Supplies a Koin definition that builds a Delivery4hReceiptViewModel from two use cases and an
 * InternalTracker resolved from Koin.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.driver.ui.endride.Delivery4hReceiptViewModel

object Delivery4hReceiptViewModelDefinition {
    /**
     * The order of the get calls must fit the constructor's parameter order, because the values
     * are passed by position.
     */
    val instance: Definition<Delivery4hReceiptViewModel> = {
        Delivery4hReceiptViewModel(
                get<ConfirmEndRideDeliveryUseCase>(),
                get<SendLogEndRideUseCase>(),
                get<InternalTracker>()
        )
    }
}
