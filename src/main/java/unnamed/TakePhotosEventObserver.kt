/*
 * Observer for the photo-upload result event. It marks the camera as not busy, shows a loading
 * dialog, then shows a confirmation dialog chosen by the event's content. Unhandled true content
 * gives a retry-or-skip dialog whose skip path runs TakePhotoExitAction with the bypass flag.
 * Anything else, including handled or null content, gives a general error dialog.
 */
package unnamed

import androidx.lifecycle.Observer

import xyz.be.common.utils.Event
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.R
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.driver.ui.takephoto.TakePhotosViewModel

class TakePhotosEventObserver(private val activity: TakePhotosActivity,private val viewModel:TakePhotosViewModel) : Observer<Event<Boolean>> {
    override fun onChanged(isError: Event<Boolean>) {
        activity.isCameraBusy = false
        activity.loadingDialog = LoadingDialog.getInstanceAndShow(activity, false)
        // Defaults to false when the intent is null or lacks the extra.
        val canByPass = activity.intent?.getBooleanExtra("can_by_pass", false) ?: false
        if (isError.getContentIfNotHandled() == true) {
            activity.confirmationDialog = ConfirmationDialog.getInstanceAndShow(
                context = activity,
                message = activity.getString(R.string.message_dialog_bypass_photo_upload),
                textCancel = activity.getString(xyz.be.common.R.string.skip),
                textOK = activity.getString(R.string.btn_retry),
                onClickOk = HomeDialogNoOpListener,
                onClickCancel = TakePhotoExitAction(viewModel,activity,canByPass)
            )
        } else {
            activity.confirmationDialog = ConfirmationDialog.getInstanceAndShow(
                context = activity,
                message = activity.getString(xyz.be.common.R.string.general_error),
                onClickCancel = NoOpDialogCallback
            )
        }
    }
}
