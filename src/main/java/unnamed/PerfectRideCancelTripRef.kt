/*
 * A no-argument function object that calls the activity's onCancelTrip each time it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class PerfectRideCancelTripRef(private val activity: PerfectRideTransportDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onCancelTrip()
    }
}
