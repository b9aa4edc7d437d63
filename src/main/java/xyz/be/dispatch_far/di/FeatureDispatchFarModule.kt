/*
 * Registers the dispatch-far feature's dependencies with Koin and exposes them through
 * getFeatureDispatchFarModule, so the private module can be loaded from elsewhere.
 */
package xyz.be.dispatch_far.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import xyz.be.dispatch_far.DispatchFarViewModel
import xyz.be.dispatch_far.dialog.DispatchFarDialogViewModel
import xyz.be.dispatch_far.domain.GetCustomerInfoUserCase

private val dispatchFarModule = module {

    // A factory builds a new use case on every injection instead of sharing one.
    factory<GetCustomerInfoUserCase> { GetCustomerInfoUserCase(get()) }

    viewModel<DispatchFarViewModel> { DispatchFarViewModel(get(), get(), get()) }


    viewModel<DispatchFarDialogViewModel> { DispatchFarDialogViewModel() }

}

fun getFeatureDispatchFarModule(): Module = dispatchFarModule
