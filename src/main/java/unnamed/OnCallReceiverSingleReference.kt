/*
 * Zero-argument callback that forwards to the activity's onCallReceiver when invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class OnCallReceiverSingleReference(
    private val activity: TripDeliverySingleDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onCallReceiver()
    }
}
