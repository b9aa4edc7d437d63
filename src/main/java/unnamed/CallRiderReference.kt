/*
 * Wraps a transport detail activity as a no-argument function whose call runs that activity's
 * onCallRider.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

public class CallRiderReference(
    private val activity: PerfectRideTransportDetailActivity,
) : Function0<Unit> {
    public override fun invoke() {
        activity.onCallRider()
    }
}
