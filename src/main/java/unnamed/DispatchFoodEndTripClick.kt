/*
 * Decides what happens when the driver taps the food end-trip button. It first logs the click and
 * cancels pending tutorial jobs. It then opens the photo screen, warns about ending without a
 * photo, or submits the delivery. The choice rests on the configured minimum and maximum end-trip
 * image counts, a preference flag, and whether the captured-photo view is visible.
 */
package unnamed

import android.view.View
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.R
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class DispatchFoodEndTripClick(private val fragment: TripDispatchFoodFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.internalTracker.trackInTripFlow(
            tripId = fragment.customerInfo.engagementId.toString(),
            action = "in_trip_screen.click_action_button",
            info = "service_type: ${fragment.customerInfo.vehicleType}, trip_status: ${fragment.customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
        fragment.cancelJobShowTuts()
        // A delivery photo is required (or suggested) before the trip can be ended
        if (fragment.userConfig.minImageToUploadEndFood > 0) {
            // A visible captured-photo view is taken to mean a photo already exists. Otherwise the
            // photo screen opens with the configured limits, for example min 1 and max 3.
            if (fragment.uiBinding.contentFoodDeliveryLayout.ivCapturedDelivered.visibility != View.VISIBLE) {
                fragment.openTakingPhotoScreen(
                    title = fragment.getString(R.string.end_trip_taking_photo_title),
                    subtitle = listOf(
                        fragment.getString(
                            R.string.end_trip_taking_photo_subtitle
                        )
                    ),
                    isPurchasing = false,
                    minImageToUpload = fragment.userConfig.minImageToUploadEndFood,
                    maxImageToUpload = fragment.userConfig.maxImageToUploadEndFood,
                )
            } else {
                fragment.submitDelivered()
            }
        } else {
            // With a minimum of zero, photos are optional only when the maximum is above zero. A
            // maximum of zero skips photos entirely and submits the delivery directly.
            if (fragment.userConfig.maxImageToUploadEndFood > 0) {
                // The no-photo alert appears only when this preference is on and no captured photo
                // is shown.
                if (fragment.foodSharedPref.showAlertDeliveryWithoutImage) {
                    if (fragment.uiBinding.contentFoodDeliveryLayout.ivCapturedDelivered.visibility != View.VISIBLE) {
                        fragment.showEndTripWithoutPhotosAlert()
                    } else {
                        fragment.submitDelivered()
                    }
                } else {
                    fragment.submitDelivered()
                }
            } else {
                fragment.submitDelivered()
            }
        }
    }
}
