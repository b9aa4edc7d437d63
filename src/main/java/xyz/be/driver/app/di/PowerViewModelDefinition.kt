/*
 * Registers PowerViewModel with Koin and passes seven dependencies by named argument, so
 * constructor parameter order does not matter, and each is resolved by type through get().
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.power.PowerViewModel

val PowerViewModelDefinition: Module.() -> Unit = {
    viewModel {
        PowerViewModel(
        userInfo = get(),
        userConfig = get(),
        userToggles = get(),
        autosRepository = get(),
        commonSharedPref = get(),
        clientInfoFactory = get(),
        internalTracker = get()
    ) }
}
