/*
 * On a confirm tap, clears showAlertDeliveryWithoutImage if notShowNextTime is set, then dismisses
 * the dialog and calls onContinueDelivered if present.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.end_ride.alert_photo.AlertTakePhotoBeforeEndTripDialog

class AlertTakePhotoConfirmClick(
    val dialog: AlertTakePhotoBeforeEndTripDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (dialog.notShowNextTime) {
            dialog.foodSharedPref.showAlertDeliveryWithoutImage = false
        }
        dialog.dismiss()
        dialog.onContinueDelivered?.onClick()
    }
}
