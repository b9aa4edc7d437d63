/*
 * Registers a Koin view model factory building AmpViewModel from three injected dependencies.
 */
package xyz.be.amp.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.amp.view.AmpViewModel

val featureAmpModule = module {
    viewModel { AmpViewModel(get(), get(), get()) }
}
