/*
 * Builds a TransportEndRide2ViewModel for Koin from seven scope lookups: the VNPay QR, transport
 * trip fare and end-ride log use cases, the unversioned QR-to-cash confirm and switch use cases,
 * transport end-ride confirmation and the trip status synchronizer.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ConfirmEndRideTransportUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashUseCase
import xyz.be.domain.usecase.GetTripFareTransportUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashUseCase
import xyz.be.driver.ui.endride.TransportEndRide2ViewModel

object TransportEndRide2ViewModelDefinition : Function2<Scope, DefinitionParameters, TransportEndRide2ViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransportEndRide2ViewModel {
        // Unlike EndRideTransportServiceViewModelDefinition, this takes
        // GetTripFareTransportUseCase in place of GetNewTripFareUseCase and adds the synchronizer
        // but no trackers. The argument order must match the constructor.
        return TransportEndRide2ViewModel(
            scope.get<GetVNPayQRUseCase>(),
            scope.get<GetTripFareTransportUseCase>(),
            scope.get<SendLogEndRideUseCase>(),
            scope.get<ConfirmPaymentQRCodeToCashUseCase>(),
            scope.get<SwitchPaymentQRCodeToCashUseCase>(),
            scope.get<ConfirmEndRideTransportUseCase>(),
            scope.get<TripStatusSynchronizer>()
        )
    }
}
