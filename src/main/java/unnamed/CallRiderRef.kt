package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class CallRiderRef(
    private val activity: TripFarForthDetailActivity,
): () -> Unit {

    /**
     * Delegates to onCallRider on the captured activity on each invocation.
     */
    override fun invoke() {
        activity.onCallRider()
    }
}
