/*
 * Declares the Koin bindings for the multiple-delivery feature. Each use case is a factory, so
 * every injection builds a new instance around repositories resolved by get(). Each view model is
 * registered with viewModel, so it is scoped to the Android component that asks for it, and Koin
 * resolves its single constructor argument.
 */
package xyz.be.dispatch_delivery_multiple.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

import xyz.be.dispatch_delivery_multiple.domain.EndRideDeliveryUseCase
import xyz.be.dispatch_delivery_multiple.domain.InRideDeliveryCase
import xyz.be.dispatch_delivery_multiple.domain.KYCUseCase
import xyz.be.dispatch_delivery_multiple.end_ride.Delivery4hEndRideViewModel
import xyz.be.dispatch_delivery_multiple.end_ride.DeliveryEndRideViewModel
import xyz.be.dispatch_delivery_multiple.in_ride.DispatchDeliveryMultipleViewModel
import xyz.be.dispatch_delivery_multiple.kyc.KYCViewModel
import xyz.be.dispatch_delivery_multiple.new_request.DispatchDeliveryMultipleDialogViewModel

private val featureModule = module {
    factory { InRideDeliveryCase(get()) }

    factory { EndRideDeliveryUseCase(get(), get()) }

    factory { KYCUseCase(get()) }

    viewModel { DispatchDeliveryMultipleViewModel(get()) }

    viewModel { DispatchDeliveryMultipleDialogViewModel(get()) }

    viewModel { DeliveryEndRideViewModel(get()) }

    viewModel { Delivery4hEndRideViewModel(get()) }

    viewModel { KYCViewModel(get()) }
}

/**
 * The getter returns the same private module object on every read, so adding it to Koin more than
 * once does not create new definitions.
 */
val featureDispatchDeliveryMultipleModule: Module get() = featureModule
