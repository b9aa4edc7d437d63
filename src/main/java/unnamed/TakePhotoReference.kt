/*
 * Passes the chosen Reason to the fail-delivery activity's onTakePhoto handler.
 */
package unnamed

import xyz.be.driver.ui.fail_delivery.FailDeliveryActivity
import xyz.be.model.Reason

class TakePhotoReference constructor(private val activity: FailDeliveryActivity) : (Reason) -> Unit {
    override fun invoke(reason: Reason) {
        activity.onTakePhoto(reason)
    }
}
