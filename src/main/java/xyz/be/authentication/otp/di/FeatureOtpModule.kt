/*
 * Declares a Koin module that creates a new LoginViaOtpUserCase on each request and provides
 * OtpViewModel through Koin's viewModel scope.
 */
package xyz.be.authentication.otp.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import xyz.be.authentication.otp.OtpViewModel
import xyz.be.authentication.otp.domain.LoginViaOtpUserCase

val featureOtpModule: Module = module {
    factory { LoginViaOtpUserCase(get()) }
    viewModel { OtpViewModel(get()) }
}
