/*
 * Builds TripRequestViewModel from the current UserInfo, the accept and reject use cases for the
 * BeNow and BeBike ride types, and both trackers, all resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.AcceptBeBikeRideTransportUseCase
import xyz.be.domain.usecase.AcceptBeNowRideTransportUseCase
import xyz.be.domain.usecase.RejectBeBikeRideTransportUseCase
import xyz.be.domain.usecase.RejectBeNowRideTransportUseCase
import xyz.be.driver.ui.triprequest.TripRequestViewModel

class TripRequestViewModelDefinition : Function2<Scope, DefinitionParameters, TripRequestViewModel> {
    /**
     * UserInfo is read from the container at the moment this definition runs, so the view model
     * keeps whatever instance the container returns then. The definition parameters go unused.
     */
    override fun invoke(scope: Scope     , parameters: DefinitionParameters): TripRequestViewModel =
        TripRequestViewModel(
            userInfo = scope.get<UserInfo>(),

            acceptBeNowRideTransportUseCase = scope.get<AcceptBeNowRideTransportUseCase>(),
            acceptBeBikeRideTransportUseCase = scope.get<AcceptBeBikeRideTransportUseCase>(),

            rejectBeNowRideTransportUseCase = scope.get<RejectBeNowRideTransportUseCase>(),
            rejectBeBikeRideTransportUseCase = scope.get<RejectBeBikeRideTransportUseCase>(),

            appTracker = scope.get<AppTracker>(),
            internalTracker = scope.get<InternalTracker>()
        )

    companion object {
        // This is a stateless shared instance, exposed as a static field for registration code.
        @JvmField
        val instance = TripRequestViewModelDefinition()
    }
}
