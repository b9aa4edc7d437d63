/*
 * Registers both city-tour view models in a Koin module, with Koin resolving each constructor's
 * two arguments through get().
 */
package xyz.be.dispatch_city_tour.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.dispatch_city_tour.in_ride.DispatchCityTourViewModel
import xyz.be.dispatch_city_tour.new_request.DispatchCityTourDialogViewModel

val featureDispatchCityTourModule = module {
    viewModel { DispatchCityTourViewModel(get(), get()) }
    viewModel { DispatchCityTourDialogViewModel(get(), get()) }
}
