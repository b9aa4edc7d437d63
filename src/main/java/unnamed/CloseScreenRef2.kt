package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class CloseScreenRef2(
    private val activity: PerfectRideTransportDetailActivity,
): () -> Unit {

    /**
     * Delegates to onCloseScreen on the captured activity on each invocation.
     */
    override fun invoke() {
        activity.onCloseScreen()
    }
}
