/*
 * Registers TrainingHubViewModel with Koin, built from a training repository and a tracker
 * resolved by get().
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.account.TrainingHubViewModel

val TrainingHubViewModelDefinition: Module.() -> Unit = {
    viewModel { TrainingHubViewModel(
        trainingRepository = get(),
        internalTracker = get()
    ) }
}
