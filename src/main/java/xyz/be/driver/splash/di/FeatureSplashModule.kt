/*
 * Koin module that builds a new GetUserInformationUserCase on each request and gives
 * SplashViewModel five dependencies resolved from the graph.
 */
package xyz.be.driver.splash.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.driver.splash.SplashViewModel
import xyz.be.driver.splash.domain.GetUserInformationUserCase

val featureSplashModule = module {
    factory<GetUserInformationUserCase>(override = false){ GetUserInformationUserCase(get()) }
    viewModel(override = false){ SplashViewModel(get(), get(), get(), get(), get()) }
}
