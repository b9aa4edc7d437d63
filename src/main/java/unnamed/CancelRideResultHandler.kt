/*
 * Handles the outcome of a cancel-ride request in the photo activity: it clears photoRequested,
 * calls LoadingDialog.getInstanceAndShow with false, then shows exactly one confirmation dialog.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

class CancelRideResultHandler(
    private val activity: CancelRideWithPhotoActivity
) : (Event<Boolean>) -> Unit {
    override fun invoke(result: Event<Boolean>) {
        activity.photoRequested = false
        LoadingDialog.getInstanceAndShow(activity, false)
        // Only content that comes back as true shows the bypass-photo message with a retry button;
        // false, or content that comes back null, shows the general error with an OK button.
        if (result.getContentIfNotHandled() == true) {
            ConfirmationDialogFragment()
                .setMessage(activity.getString(xyz.be.driver.R.string.message_dialog_bypass_photo_upload))
                .setNegativeText(activity.getString(xyz.be.driver.R.string.btn_retry))
                .show(activity.supportFragmentManager, "")
        } else {
            ConfirmationDialogFragment()
                .setMessage(activity.getString(xyz.be.common.R.string.general_error))
                .setPositiveText(activity.getString(xyz.be.common.R.string.ok))
                .show(activity.supportFragmentManager, "")
        }
    }
}
