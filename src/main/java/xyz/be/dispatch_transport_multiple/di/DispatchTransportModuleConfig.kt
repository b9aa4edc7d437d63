/*
 * Fills a Koin module: three use cases are registered with factory and four view models with
 * viewModel, each built by its own definition object. As a Function1 of Module, this object can be
 * handed straight to module() as the declaration. A factory yields a new use case on every
 * resolution, while viewModel ties each instance to the lifecycle of the requesting ViewModel
 * owner.
 */
package xyz.be.dispatch_transport_multiple.di

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import unnamed.CancelRideDefinition
import unnamed.DispatchCancelRideViewModelDefinition
import unnamed.DispatchTransportDialogViewModelDefinition
import unnamed.EndRideTransportDefinition
import unnamed.InRideTransportDefinition
import unnamed.TransportEndRideViewModelDefinition
import unnamed.TransportViewModelDefinition
import xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel
import xyz.be.dispatch_transport_multiple.domain.CancelRideUseCase
import xyz.be.dispatch_transport_multiple.domain.EndRideTransportUseCase
import xyz.be.dispatch_transport_multiple.domain.InRideTransportUseCase
import xyz.be.dispatch_transport_multiple.end_ride.TransportEndRideViewModel
import xyz.be.dispatch_transport_multiple.in_ride.DispatchTransportMultipleViewModel
import xyz.be.dispatch_transport_multiple.new_request.DispatchTransportMultipleDialogViewModel

/**
 * Internal keeps this visible only inside its compilation module, so other modules reach these
 * bindings only through the public Koin module.
 */
internal object DispatchTransportModuleConfig : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    module.factory<InRideTransportUseCase>(definition = InRideTransportDefinition)
    module.factory<CancelRideUseCase>(definition = CancelRideDefinition)
    module.factory<EndRideTransportUseCase>(definition = EndRideTransportDefinition)
    module.viewModel<DispatchTransportMultipleViewModel>(definition = TransportViewModelDefinition)
    module.viewModel<DispatchTransportMultipleDialogViewModel>(definition = DispatchTransportDialogViewModelDefinition)
    module.viewModel<TransportEndRideViewModel>(definition = TransportEndRideViewModelDefinition)
    module.viewModel<DispatchCancelRideViewModel>(definition = DispatchCancelRideViewModelDefinition)
  }
}
