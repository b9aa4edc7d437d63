/*
 * Registers TripDeliverySmartLogisticInTripViewModel with Koin and injects its fourteen
 * collaborators by named argument, so their order need not match the constructor.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripViewModel

val TripDeliverySmartLogisticViewModelDefinition: Module.() -> Unit = {
    viewModel {
        // Every get() here resolves by the parameter's declared type, so a new constructor
        // parameter needs both a new argument and a matching definition, or creation throws.
        TripDeliverySmartLogisticInTripViewModel(
            userInfo = get(),
            autosRepository = get(),
            startRideUseCase = get(),
            confirmArrivedUseCase = get(),
            getCustomerLocationUseCase = get(),
            choosePickUpPointDelivery4hUseCase = get(),
            chooseDeliverPointDelivery4hUseCase = get(),
            confirmEndRideDeliveryUseCase = get(),
            sendLogEndRideUseCase = get(),
            sendLogStuckEndRideUseCase = get(),
            commonSharedPref = get(),
            tripStatusSynchronizer = get(),
            appTracker = get(),
            internalTracker = get()
        )
    }
}
