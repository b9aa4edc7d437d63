/*
 * No-argument callback that opens chat through onChat on the held transport detail activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class TransportChatReference(
    private val activity: TripTransportDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onChat()
    }
}
