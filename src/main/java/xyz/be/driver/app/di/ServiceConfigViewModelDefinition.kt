/*
 * Module extension that, when applied inside a Koin module, registers ServiceConfigViewModel
 * through viewModel and resolves its seven dependencies by parameter name, so their order does not
 * matter.
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.service_config.ServiceConfigViewModel

val ServiceConfigViewModelDefinition: Module.() -> Unit = {
    viewModel {
        ServiceConfigViewModel(
            profileRepository = get(),
            autosRepository = get(),
            commonSharedPref = get(),
            userInfo = get(),
            userConfig = get(),
            userExtra = get(),
            appUserManager = get()
        )
    }
}
