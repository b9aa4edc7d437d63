/*
 * Registers the home feature's dependencies with Koin. Every constructor argument is resolved by
 * type through get(), so each one must be declared in some loaded module.
 */
package xyz.be.home.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

import xyz.be.common.sharing.FCMSharedViewModel
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.home.HomeViewModel
import xyz.be.home.domain.DispatchUseCase
import xyz.be.home.domain.HeatMapUseCase
import xyz.be.home.event.HomeEvent
import xyz.be.home.profile.UpdateProfileViewModel
import xyz.be.home.training.TrainingHubViewModel

val featureHomeModule = module {
    // Factory, so each injection gets a new use case instance.
    factory { DispatchUseCase(get(),get()) }
    factory { HeatMapUseCase(get(),get(),get()) }
    viewModel { HomeViewModel(get(),get(),get(),get(),get()) }
    viewModel { UpdateProfileViewModel(get(),get()) }
    // Single, so every consumer shares one HomeEvent.
    single { HomeEvent() }
    viewModel { HomeSharedViewModel() }
    viewModel { FCMSharedViewModel() }
    viewModel { TrainingHubViewModel(get()) }
}
