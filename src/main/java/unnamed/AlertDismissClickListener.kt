/*
 * Click handler that dismisses the take-photo alert dialog through its safeDismiss call and
 * ignores the clicked view.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.end_ride.alert_photo.AlertTakePhotoBeforeEndTripDialog

class AlertDismissClickListener(private val dialog: AlertTakePhotoBeforeEndTripDialog) :
    (View) -> Unit {
    override fun invoke(view: View) {
        dialog.safeDismiss()
    }
}
