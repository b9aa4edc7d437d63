/*
 * Koin module that supplies each requesting screen with a PowerViewModel built by its no-argument
 * constructor.
 */
package xyz.be.share.online.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import xyz.be.share.online.PowerViewModel

val featureOnlineModule: Module = module {
    viewModel { PowerViewModel() }
}
