package unnamed

import android.view.View
import xyz.be.driver.R
import xyz.be.driver.gatracker.takePhotoClick
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

/**
 * Opens the end-of-trip photo screen with the image limits from the user config
 * and logs the click.
 */
class TakePhotoClickLambda(
    private val fragment: TripDispatchFoodFragment,
) : (View) -> Unit {
    /**
     * Limits are read from userConfig on every click, so current values apply.
     */
    override fun invoke(view: View) {
        // The show-tuts job is cancelled before the photo screen opens.
        fragment.cancelJobShowTuts()
        fragment.openTakingPhotoScreen(
            title = fragment.getString(R.string.end_trip_taking_photo_title),
            subtitle = listOf(fragment.getString(R.string.end_trip_taking_photo_subtitle)),
            isPurchasing = false,
            minImageToUpload = fragment.userConfig.minImageToUploadEndFood,
            maxImageToUpload = fragment.userConfig.maxImageToUploadEndFood,
        )
        // Logged after the screen is requested, keyed by customerInfo's engagement id.
        fragment.tracker.takePhotoClick(
            engagementId = fragment.customerInfo.engagementId,
        )
    }
}
