/*
 * Builds TripFarForthInTripViewModel from four ride-stage use cases, the common and transport
 * shared preferences, and both trackers, all resolved from the Koin scope. All eight of these
 * types need a registration, or resolution of the view model fails. The definition parameters are
 * not consulted.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.ConfirmEndGoingForthRideUseCase
import xyz.be.domain.usecase.ConfirmStartGoingBackRideUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripViewModel
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref

class TripFarForthInTripViewModelDefinition : Function2<Scope, DefinitionParameters, TripFarForthInTripViewModel> {
    /**
     * The arguments are passed by name, so reordering the get calls does not change which
     * dependency each constructor parameter receives. A new view model is constructed on every
     * invocation.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
        ): TripFarForthInTripViewModel =
        TripFarForthInTripViewModel(
            startRideTransportUseCase = scope.get<StartRideTransportUseCase>(),
            confirmEndGoingForthRideUseCase = scope.get<ConfirmEndGoingForthRideUseCase>(),
            confirmStartGoingBackRideUseCase = scope.get<ConfirmStartGoingBackRideUseCase>(),
            markArrivedPickUpPointTransportUseCase = scope.get<MarkArrivedPickUpPointTransportUseCase>(),
            commonSharedPref = scope.get<CommonSharedPref>(),
            transportSharedPref = scope.get<TransportSharedPref>(),
            appTracker = scope.get<AppTracker>(),
            internalTracker = scope.get<InternalTracker>()
        )

    companion object {
        @JvmField
        val instance = TripFarForthInTripViewModelDefinition()
    }
}
