/*
 * Forwards a call-rider action to the transport detail activity's onCallRider.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class TransportCallRiderAction(private val activity: TripTransportDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onCallRider()
    }
}
