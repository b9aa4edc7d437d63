/*
 * Wraps the fail-delivery activity's upload-history clearing as a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.fail_delivery.FailDeliveryActivity

class ClearHistoryRef(
    private val activity: FailDeliveryActivity,
) : () -> Unit {

    override fun invoke() {
        activity.clearUploadHistory()
    }
}
