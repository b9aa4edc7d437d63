/*
 * Watches a Boolean error event from the photo screen. On a true value that has not been handled
 * yet, it clears the camera busy flag, shows a loading dialog and asks the user to retry or skip.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.R
import xyz.be.common.utils.Event
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.takephoto.TakePhotosActivity

class TakePhotoErrorObserver(private val activity: TakePhotosActivity) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val event = result as Event<Boolean>
        // A false value, or content that was already handled, leaves the screen unchanged.
        event.getContentIfNotHandled()?.let { error ->
            if (error) {
                // The busy flag is cleared before either dialog appears.
                activity.isCameraBusy = false
                activity.loadingDialog = LoadingDialog.getInstanceAndShow(activity, false)
                val skipLabel = activity.getString(R.string.skip)
                // Confirming runs SaveImageDialogAction. Cancelling passes an empty callback.
                ConfirmationDialog.getInstanceAndShow(
                    context = activity,
                    message = "Có lỗi xảy ra. Bạn có muốn thử lại?",
                    textOK = activity.getString(xyz.be.driver.R.string.btn_retry),
                    textCancel = skipLabel,
                    onClickOk = SaveImageDialogAction(activity),
                    onClickCancel = {}
                )
            }
        }
    }
}
