/*
 * Click handler for the photo review dialog's retake action. It logs a retake event first. Then,
 * if the dialog still has a context, it shows an OK/Cancel confirmation dialog and logs that the
 * confirmation was shown.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.gatracker.confirmReTakePhoto
import xyz.be.driver.gatracker.retakePhotos
import xyz.be.driver.ui.be_food.in_ride.photo_review.PhotoReviewDialog
import xyz.be.common.R as CommonR
import xyz.be.driver.R

class RetakePhotoClickLambda(private val dialog: PhotoReviewDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        retakePhotos(dialog.appTracker, dialog.engagementId)
        // Without a context, nothing after the first tracking call happens.
        dialog.getContext()?.let { context ->
            ConfirmationDialog.getInstanceAndShow(context, dialog.getString(R.string.mgs_confirm_retake_photo), positiveText = dialog.getString(android.R.string.ok), negativeText = dialog.getString(CommonR.string.cancel), onPositiveClick = CancelRetakePhotoAction(dialog), onNegativeClick = ReTakePhotoAction(dialog))
            confirmReTakePhoto(dialog.appTracker)
        }
    }
}
