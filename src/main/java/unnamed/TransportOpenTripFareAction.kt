/*
 * Callback that forwards to the transport trip detail activity's open-trip-fare handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class TransportOpenTripFareAction(private val activity: TripTransportDetailActivity) : Function0<Unit> {
  override fun invoke() {
    activity.onOpenTripFare()
  }
}
