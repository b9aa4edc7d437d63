/*
 * Dialog button callback that logs acceptance of a photo retake, runs the optional retake callback
 * if one is set, and then dismisses the review dialog.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.gatracker.acceptReTakePhoto
import xyz.be.driver.ui.be_food.in_ride.photo_review.PhotoReviewDialog

class ReTakePhotoAction(private val dialog: PhotoReviewDialog) : Function1<Dialog, Unit> {
    override fun invoke(it: Dialog) {
        dialog.appTracker.acceptReTakePhoto(dialog.engagementId)
        dialog.onReTakePhotoCallback?.invoke()
        dialog.dismiss()
    }
}
