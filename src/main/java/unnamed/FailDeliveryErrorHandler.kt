/*
 * Handles an error on the fail-delivery screen by showing its message in a dialog, and closes the
 * activity when the error is critical.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.fail_delivery.FailDeliveryActivity

class FailDeliveryErrorHandler(
    private val activity: FailDeliveryActivity
) : (ErrorData) -> Unit {
    override fun invoke(errorData: ErrorData) {
        activity.showErrorDialog(errorData.message)
        if (errorData.critical) {
            activity.finish()
        }
    }
}
