/*
 * Registers a Koin factory for AccountViewModel whose five collaborators are each resolved from
 * the graph when the ViewModel is built.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.account.AccountViewModel

val AccountViewModelDefinition: Module.() -> Unit = {
    viewModel {
        AccountViewModel(
            userManager = get(),
            autosRepository = get(),
            profileRepository = get(),
            sharedPref = get(),
            endSessionUseCase = get()
        )
    }
}
