/*
 * Shows the error's message in a dialog on the cancel-ride screen and finishes that activity only
 * when the error is critical.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.cancel.CancelRideNormalActivity

class CancelErrorHandler(val activity: CancelRideNormalActivity) : Function1<ErrorData, Unit> {
    override fun invoke(error: ErrorData) {
        activity.showErrorDialog(error.message)
        if (error.critical) {
            activity.finish()
        }
    }
}
