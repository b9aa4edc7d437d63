/*
 * Registers TripTransportInTripViewModel with Koin, supplying three use cases, two
 * shared-preference holders and two trackers.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripViewModel

val TripTransportInTripViewModelDefinition: Module.() -> Unit = {
    viewModel {
        // No qualifiers are given, so each get() picks the single definition that matches its
        // parameter type.
        TripTransportInTripViewModel(
            startRideTransportUseCase = get(),
            markArrivedPickUpPointTransportUseCase = get(),
            markArrivedStopPointTransportUseCase = get(),
            commonSharedPref = get(),
            transportSharedPref = get(),
            appTracker = get(),
            internalTracker = get()
        )
    }
}
