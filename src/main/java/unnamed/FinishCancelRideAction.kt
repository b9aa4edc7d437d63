package unnamed

import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity

class FinishCancelRideAction(
    private val activity: NewCancelRideActivity,
): () -> Unit {

    /**
     * Finishes the captured NewCancelRideActivity on every invocation.
     */
    override fun invoke() {
        activity.finish()
    }
}
