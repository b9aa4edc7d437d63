/*
 * Registers the feature's Koin bindings: a fresh QRCodeUseCase per request and two view models,
 * with constructor arguments resolved from the graph.
 */
package xyz.be.share.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.share.domain.QRCodeUseCase
import xyz.be.share.vnpay.confirmation.SwitchPaymentMethodViewModel
import xyz.be.share.vnpay.qr.QRCodeViewModel

val featureShareModule = module {

    factory {
        QRCodeUseCase(get())
    }

    viewModel {
        QRCodeViewModel(get(), get())
    }
    viewModel {
        SwitchPaymentMethodViewModel()
    }

}
