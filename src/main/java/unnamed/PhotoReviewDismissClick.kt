/*
 * Click handler that dismisses the photo review dialog, whichever view was clicked.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.in_ride.photo_review.PhotoReviewDialog

class PhotoReviewDismissClick(private val dialog: PhotoReviewDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
