/*
 * Error callback for the cancel-with-photo screen that calls the loading dialog helper with false,
 * shows the error message, and closes the activity only when the error is critical.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.common.widget.LoadingDialog
import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

class CancelRideErrorHandler(private val activity: CancelRideWithPhotoActivity) :
    ((ErrorData) -> Unit) {
    override fun invoke(error: ErrorData) {
        LoadingDialog.getInstanceAndShow(activity, false)
        activity.showErrorDialog(error.message)
        if (error.critical)
            activity.finish()
    }
}
