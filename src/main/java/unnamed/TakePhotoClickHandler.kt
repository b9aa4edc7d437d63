/*
 * Handles the take-photo button on the food dispatch screen. Which screen it opens depends on
 * whether the order already has driver images, and each branch logs its own tracker events.
 */
package unnamed

import android.view.View
import xyz.be.driver.R
import xyz.be.driver.gatracker.btnRetakePicture
import xyz.be.driver.gatracker.reviewPhotos
import xyz.be.driver.gatracker.takePhotoClick
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment
import xyz.be.model.food.Restaurant

// Previews the already taken order photos, or opens the photo taking flow when there are none.
class TakePhotoClickHandler(val fragment: TripDispatchFoodFragment) : (View) -> Unit {
  override fun invoke(view: View) {
    // This runs before the branch, so both paths call cancelJobShowTuts.
    fragment.cancelJobShowTuts()
    val restaurantData: Restaurant? = fragment.customerInfo.restaurantData
    // A null restaurant or a null image list both become an empty list, which leads to the
    // taking-photo branch.
    val driverOrderImages: List<String> = restaurantData?.driverOrderImages ?: emptyList()
    if (driverOrderImages.isNotEmpty()) {
      // The retake event is logged before navigation, and the review event after it.
      fragment.tracker.btnRetakePicture(fragment.customerInfo.engagementId)
      fragment.navigateToPreviewPhotosFlutter(driverOrderImages)
      fragment.tracker.reviewPhotos()
    } else {
      val title = fragment.getString(R.string.in_trip_taking_photo_title)
      // The minimum and maximum image counts come from the user config's start-food upload limits.
      fragment.openTakingPhotoScreen(
        title,
        listOf(
          fragment.getString(R.string.in_trip_taking_photo_subtitle_1),
          fragment.getString(R.string.in_trip_taking_photo_subtitle_2)
        ),
        true,
        fragment.userConfig.minImageToUploadStartFood,
        fragment.userConfig.maxImageToUploadStartFood
      )
      // The click event is logged only after the taking-photo screen has been opened.
      fragment.tracker.takePhotoClick(fragment.customerInfo.engagementId)
    }
  }
}
