/*
 * Supplies Koin with an EndRideDeliveryServiceViewModel, resolving the new trip fare, delivery
 * end-ride confirmation and end-ride log use cases plus both trackers from the scope.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.driver.ui.endride.EndRideDeliveryServiceViewModel

object EndRideDeliveryServiceViewModelDefinition : Function2<Scope, DefinitionParameters, EndRideDeliveryServiceViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EndRideDeliveryServiceViewModel {
        // Arguments are positional, so their order must match the constructor's. If any of these
        // types is missing from the scope, Koin throws here and no view model is built.
        return EndRideDeliveryServiceViewModel(
            scope.get<GetNewTripFareUseCase>(),
            scope.get<ConfirmEndRideDeliveryUseCase>(),
            scope.get<SendLogEndRideUseCase>(),
            scope.get<AppTracker>(),
            scope.get<InternalTracker>()
        )
    }
}
