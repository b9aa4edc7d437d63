@file:JvmName("ProfileModuleKt")

package xyz.be.driver.profile.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xyz.be.driver.profile.ProfileViewModel
import xyz.be.driver.profile.contract.ContractViewModel
import xyz.be.driver.profile.detail.ProfileDetailViewModel

/**
 * Each view model gets its constructor dependencies from Koin's get(), resolved from the loaded
 * modules.
 */
val featureProfileModule = module {

    viewModel { ProfileViewModel(get(), get(), get(), get()) }

    viewModel { ProfileDetailViewModel(get(), get()) }

    viewModel { ContractViewModel() }
}
