/*
 * Registers ProfileDetailViewModel in a Koin module, and its three repositories and tracker are
 * each resolved by type through get() when it is created.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.account.ProfileDetailViewModel

val ProfileDetailViewModelDefinition: Module.() -> Unit = {
    viewModel {
        ProfileDetailViewModel(
            autosRepository = get(),
            profileRepository = get(),
            contractRepository = get(),
            internalTracker = get()
        )
    }
}
