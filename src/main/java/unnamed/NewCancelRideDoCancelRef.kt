package unnamed

import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity
import xyz.be.model.Reason

/**
 * Reason callback that hands the chosen cancel reason to the activity's cancel routine.
 */
class NewCancelRideDoCancelRef(private val activity: NewCancelRideActivity) : (Reason) -> Unit {
    override fun invoke(reason: Reason) {
        activity.doCancel(reason)
    }
}
