/*
 * Dialog callback that ignores the dialog it is given and records a cancelled photo retake for the
 * review dialog's engagement id.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.gatracker.cancelReTakePhoto
import xyz.be.driver.ui.be_food.in_ride.photo_review.PhotoReviewDialog

internal class CancelRetakePhotoAction(private val dialog: PhotoReviewDialog) : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        dialog.appTracker.cancelReTakePhoto(dialog.engagementId)
    }
}
