/*
 * Reacts to a photo-upload outcome event on the V2 photo screen: clears the pending camera setup
 * and loading indicator, then shows one of two confirmation dialogs. A true event offers skip or
 * retry, where retry runs the delete action with the activity and view model; anything else shows
 * a general error whose cancel does nothing.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.R
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel

class UploadErrorDialogHandler(
    private val activity: TakePhotosV2Activity,
    private val viewModel: TakePhotosV2ViewModel
) : ((Event<Boolean>) -> Unit) {
    override fun invoke(it: Event<Boolean>) {
        // Both resets happen before either dialog, so loading never stays visible under it.
        activity.cameraSetupPending = false
        activity.hideLoading()
        // Only true matches; false, or null from an already handled event, falls to the general
        // error.
        if (it.contentIfNotHandled == true) {
            // Storing the dialog on the activity replaces any earlier reference held there.
            activity.confirmationDialog = ConfirmationDialog.getInstanceAndShow(
                activity, msg = activity.getString(R.string.message_dialog_bypass_photo_upload),
                ok = activity.getString(
                    xyz.be.common.R.string.skip
                ),
                cancel = activity.getString(R.string.btn_retry),
                okCallback = SkipPhotoUploadListener.INSTANCE,
                cancelCallback = TakePhotosDeleteAction(activity, viewModel),
            )
        } else {
            activity.confirmationDialog = ConfirmationDialog.getInstanceAndShow(
                activity,
                msg = activity.getString(xyz.be.common.R.string.general_error),
                cancelCallback = CancelDialogNoOpListener.INSTANCE,
            )
        }
    }
}
