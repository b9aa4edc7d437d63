/*
 * No-argument callback that asks the held activity to cancel the ride, passing that activity's own
 * customerInfo.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class ActivityRefreshAction(
    private val activity: PerfectRideTransportDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.cancelRide(activity.customerInfo)
    }
}
