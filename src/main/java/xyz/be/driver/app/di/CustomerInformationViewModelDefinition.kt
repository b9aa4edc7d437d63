/*
 * Supplies a Koin definition that builds a CustomerInformationViewModel from a GetKycInfoUseCase
 * and an InternalTracker, both resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.GetKycInfoUseCase
import xyz.be.driver.ui.kyc.CustomerInformationViewModel

object CustomerInformationViewModelDefinition {
    val instance: Definition<CustomerInformationViewModel> = {
        CustomerInformationViewModel(
                get<GetKycInfoUseCase>(),
                get<InternalTracker>()
        )
    }
}
