/*
 * Supplies a Koin definition that builds a CancelRideViewModel from six dependencies, each
 * resolved from the Koin scope whenever Koin runs the lambda.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.CancelRideUseCase
import xyz.be.domain.usecase.GetCancelReasonsUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.ui.cancel.CancelRideViewModel

object CancelRideViewModelDefinition {
    val instance: Definition<CancelRideViewModel> = {
        CancelRideViewModel(
                get<CancelRideUseCase>(),
                get<GetCancelReasonsUseCase>(),
                get<BehaviorReasonsProvider>(),
                get<UserConfig>(),
                get<UploadImageUseCase>(),
                get<InternalTracker>()
        )
    }
}
