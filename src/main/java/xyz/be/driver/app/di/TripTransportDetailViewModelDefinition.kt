/*
 * Registers TripTransportDetailViewModel with Koin, and its only dependency, commonSharedPref, is
 * resolved by get() at creation.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.dispatch.transport.TripTransportDetailViewModel

val TripTransportDetailViewModelDefinition: Module.() -> Unit = {
    viewModel {
        TripTransportDetailViewModel(
            commonSharedPref = get()
        )
    }
}
