/*
 * No-argument callback that passes through to the transport detail activity's onOpenTripFare
 * handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class OpenTripFareFunction(private val activity: PerfectRideTransportDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onOpenTripFare()
    }
}
