/*
 * Registers a Koin ViewModel definition for BeNowCodeViewModel, and its four dependencies are
 * looked up when an instance is created.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.benow.BeNowCodeViewModel

val BeNowCodeViewModelDefinition: Module.() -> Unit = {
    viewModel {
        BeNowCodeViewModel(
            userInfo = get(),
            beNowRepository = get(),
            appTracker = get(),
            internalTracker = get()
        )
    }
}
