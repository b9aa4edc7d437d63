/*
 * Koin module for the camera feature; the use cases are factories, so each injection gets a new
 * instance.
 */
package xyz.be.camera.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.camera.domain.CancelDeliveryUseCase
import xyz.be.camera.domain.UploadImageUseCase
import xyz.be.camera.presentation.TakePhotosViewModel
import xyz.be.repository.AutosRepository

val cameraModule = module {
    factory { UploadImageUseCase(get<AutosRepository>(), get()) }
    factory { CancelDeliveryUseCase(get<AutosRepository>()) }

    // Each of the five arguments is resolved by type from the loaded Koin modules.
    viewModel { TakePhotosViewModel(get(), get(), get(), get(), get()) }
}
