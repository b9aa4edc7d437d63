/*
 * A zero-argument function object that forwards each call to the activity's onCancelTrip.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class TransportCancelTripReference(private val activity: TripTransportDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onCancelTrip()
    }
}
