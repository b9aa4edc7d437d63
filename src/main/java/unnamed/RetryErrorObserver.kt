/*
 * Observer that, on an unhandled true event, ends the pending camera setup, hides loading and
 * shows a confirmation dialog with retry and skip buttons.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class RetryErrorObserver(private val activity: TakePhotosV2Activity) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        // Comparing with true means a null or false content shows nothing.
        if (event.getContentIfNotHandled() == true) {
            // The pending flag is cleared before the dialog appears, whichever button is pressed
            // later.
            activity.cameraSetupPending = false
            activity.hideLoading()
            // The positive button carries the skip label and runs TakePhotoFailureHandler; the
            // negative button carries the retry label and runs NoOpDialogCallback2.
            ConfirmationDialog.getInstanceAndShow(
                activity,
                "C\u00f3 l\u1ed7i x\u1ea3y ra. B\u1ea1n c\u00f3 mu\u1ed1n th\u1eed l\u1ea1i?",
                onPositiveButtonClickListener = TakePhotoFailureHandler(activity),
                onNegativeButtonClickListener = NoOpDialogCallback2,
                titleBtnNegative = activity.getString(xyz.be.driver.R.string.btn_retry),
                titleBtnPositive = activity.getString(xyz.be.common.R.string.skip)
            )
        }
    }
}
