/*
 * Registers the login use case as a factory and the login view model with Koin, resolving their
 * arguments from the graph.
 */
package xyz.be.authentication.login.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.authentication.login.LoginViewModel
import xyz.be.authentication.login.domain.InputPhoneNumberUserCase

val featureLoginModule = module {
	factory { InputPhoneNumberUserCase(get()) }
	viewModel { LoginViewModel(get(), get()) }
}
