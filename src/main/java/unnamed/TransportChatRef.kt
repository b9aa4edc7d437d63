/*
 * Supplies the transport detail activity's chat handler as a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class TransportChatRef(
    private val activity: PerfectRideTransportDetailActivity,
) : () -> Unit {
    override fun invoke() = activity.onChat()
}
