/*
 * Button handler that opens the fragment's photo-taking screen for ending a food trip, passing one
 * subtitle, purchasing set to false, and the minimum and maximum photo counts from the user
 * config.
 */
package xyz.be.driver.ui.dispatch.food

import xyz.be.driver.R
import xyz.be.driver.ui.be_food.end_ride.alert_photo.OnButtonClick

class EndTripAddPhotosListener(private val fragment: TripDispatchFoodFragment) : OnButtonClick {
    override fun onClick() {
        fragment.run {
            openTakingPhotoScreen(
                getString(R.string.end_trip_taking_photo_title),
                listOf(getString(R.string.end_trip_taking_photo_subtitle)),
                isPurchasing = false,
                minImageToUpload = userConfig.minImageToUploadEndFood,
                maxImageToUpload = userConfig.maxImageToUploadEndFood
            )
        }
    }
}
