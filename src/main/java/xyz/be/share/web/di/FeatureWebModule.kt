/*
 * Declares a Koin module that supplies WebViewViewModel instances to Android view model injection.
 */
package xyz.be.share.web.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import xyz.be.share.web.WebViewViewModel

val featureWebViewModule: Module = module {
    // get() looks up the constructor argument by its type in Koin.
    viewModel { WebViewViewModel(get()) }
}
