/*
 * Builds an EndRideTransportServiceViewModel for Koin from eight scope lookups: the VNPay QR, new
 * trip fare, end-ride log and transport end-ride confirmation use cases, the V2 QR-to-cash confirm
 * and switch use cases, and both trackers.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.ConfirmEndRideTransportUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashV2UseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.driver.ui.endride.EndRideTransportServiceViewModel

object EndRideTransportServiceViewModelDefinition : Function2<Scope, DefinitionParameters, EndRideTransportServiceViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EndRideTransportServiceViewModel {
        // Takes the V2 QR-code-to-cash use cases, while TransportEndRide2ViewModelDefinition
        // passes the unversioned ones. The call-time parameters are never read.
        return EndRideTransportServiceViewModel(
            scope.get<GetVNPayQRUseCase>(),
            scope.get<GetNewTripFareUseCase>(),
            scope.get<SendLogEndRideUseCase>(),
            scope.get<ConfirmEndRideTransportUseCase>(),
            scope.get<ConfirmPaymentQRCodeToCashV2UseCase>(),
            scope.get<SwitchPaymentQRCodeToCashV2UseCase>(),
            scope.get<AppTracker>(),
            scope.get<InternalTracker>()
        )
    }
}
