/*
 * Callback that passes the chosen cancel Reason straight to the activity's onTakePhoto handler.
 */
package unnamed

import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity
import xyz.be.model.Reason

class OnTakePhotoReference(
    val activity: NewCancelRideActivity,
) : (Reason) -> Unit {
    override fun invoke(reason: Reason) {
        activity.onTakePhoto(reason)
    }
}
