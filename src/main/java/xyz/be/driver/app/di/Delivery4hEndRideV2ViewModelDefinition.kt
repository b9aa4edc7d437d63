/*
 * Supplies a Koin definition that builds a Delivery4hEndRideV2ViewModel from three use cases
 * resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetTripFareDelivery4hUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.driver.ui.endride.Delivery4hEndRideV2ViewModel

object Delivery4hEndRideV2ViewModelDefinition {
    /**
     * The argument order must fit the constructor's parameter order, because the values are passed
     * by position.
     */
    val instance: Definition<Delivery4hEndRideV2ViewModel> = {
        Delivery4hEndRideV2ViewModel(
                get<ConfirmEndRideDeliveryUseCase>(),
                get<SendLogEndRideUseCase>(),
                get<GetTripFareDelivery4hUseCase>()
        )
    }
}
