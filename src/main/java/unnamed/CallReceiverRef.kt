package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class CallReceiverRef(
    private val activity: PerfectRideDeliveryMultipleDetailActivity,
): () -> Unit {

    /**
     * Delegates to onCallReceiver on the captured activity on each invocation.
     */
    override fun invoke() {
        activity.onCallReceiver()
    }
}
