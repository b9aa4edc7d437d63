/*
 * Adds to a Koin Module a ViewModel definition that builds AuthenticationViewModel from two
 * dependencies resolved by get().
 */
package xyz.be.driver.app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import xyz.be.driver.ui.authentication.AuthenticationViewModel

val AuthenticationViewModelDefinition: Module.() -> Unit = {
    viewModel {
        AuthenticationViewModel(
            loginViaOtpUserCase = get(),
            commonSharedPref = get()
        )
    }
}
