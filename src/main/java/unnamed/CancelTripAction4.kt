package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class CancelTripAction4(private val fragment: TripTransportInTripFragment) : () -> Unit {
  override fun invoke() {
    // Reads customerInformation when invoked, not when this action is constructed.
    fragment.doCancelTrip(fragment.customerInformation)
  }
}
