/*
 * Builds the end-of-ride view model for food service by taking six use cases and both trackers
 * from the Koin scope and passing them as named constructor arguments. Every one of these types
 * must be registered in the container, because a missing one makes resolution fail before the view
 * model is created. The definition parameters are never read, so callers cannot pass per-screen
 * values through them.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.ConfirmEndRideFoodUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashV2UseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.driver.ui.endride.EndRideFoodServiceViewModel

class EndRideFoodServiceViewModelDefinition : Function2<Scope, DefinitionParameters, xyz.be.driver.ui.endride.EndRideFoodServiceViewModel> {
    /**
     * The arguments are named, so the order of the get calls does not decide which constructor
     * parameter each dependency reaches, and a new view model is built on every call.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): xyz.be.driver.ui.endride.EndRideFoodServiceViewModel =
        xyz.be.driver.ui.endride.EndRideFoodServiceViewModel(
            getVNPayQRUseCase = scope.get<GetVNPayQRUseCase>(),
            getNewTripFareUseCase = scope.get<GetNewTripFareUseCase>(),
            confirmEndRideFoodUseCase = scope.get<ConfirmEndRideFoodUseCase>(),
            switchPaymentQRCodeToCashV2UseCase = scope.get<SwitchPaymentQRCodeToCashV2UseCase>(),
            confirmPaymentQRCodeToCashV2UseCase = scope.get<ConfirmPaymentQRCodeToCashV2UseCase>(),
            sendLogEndRideUseCase = scope.get<SendLogEndRideUseCase>(),
            appTracker = scope.get<AppTracker>(),
            internalTracker = scope.get<InternalTracker>()
        )

    companion object {
        // One shared instance is published as a static Java field; the class holds no state, so
        // every registration can reuse the same object.
        @JvmField
        val instance = EndRideFoodServiceViewModelDefinition()
    }
}
