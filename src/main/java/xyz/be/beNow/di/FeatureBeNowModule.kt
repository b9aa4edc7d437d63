package xyz.be.beNow.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.beNow.BeNowCodeViewModel

/**
 * viewModel gives each owner its own BeNowCodeViewModel, built with its repository from get().
 */
val featureBeNowModule = module {
     viewModel { BeNowCodeViewModel(get()) }
}
