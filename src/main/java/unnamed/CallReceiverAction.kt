/*
 * No-argument callback that forwards to the single-delivery detail activity's receiver-call
 * handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class CallReceiverAction(private val activity: PerfectRideDeliverySingleDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onCallReceiver()
    }
}
