/*
 * No-argument callback that forwards to the transport detail activity's onCloseScreen.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class TransportCloseReference(
    private val activity: TripTransportDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
