/*
 * Registers ConfirmEndDeliveryViewModel when this Module-receiver lambda is invoked inside a Koin
 * module.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.endride.ConfirmEndDeliveryViewModel

val ConfirmEndDeliveryViewModelDefinition: Module.() -> Unit = {
    viewModel { ConfirmEndDeliveryViewModel(
        userConfig = get(),
        confirmDeliveredDeliveryUseCase = get(),
        uploadImageUseCase = get(),
        photoRepository = get(),
        samplingRepository = get(),
        tripStatusSynchronizer = get(),
        appTracker = get(),
        internalTracker = get()
    ) }
}
