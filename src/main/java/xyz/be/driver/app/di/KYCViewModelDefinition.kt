/*
 * Registers a Koin ViewModel definition for KYCViewModel, resolving its four use case and tracker
 * dependencies by type on creation.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.kyc.KYCViewModel

val KYCViewModelDefinition: Module.() -> Unit = {
    viewModel {
        KYCViewModel(
            getKycInfoUseCase = get(),
            cancelRideWithReasonUseCase = get(),
            verifyUserKycUseCase = get(),
            tracker = get()
        )
    }
}
