/*
 * Handles an event from the photo flow: it clears the pending camera flag and deletes the image
 * folder, then either cancels the delivery or returns the photos.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.driver.ui.takephoto.TakePhotosV2ViewModel

class TakePhotosResultHandler(
  private val activity: TakePhotosV2Activity,
  private val model: TakePhotosV2ViewModel
) : (Event<*>) -> Unit {
  override fun invoke(event: Event<*>) {
    activity.cameraSetupPending = false
    model.deleteImageFolder(activity)
    // A failed delivery cancels with the stored data, or does nothing if that data is null;
    // otherwise items without a file map to empty strings, so the path array keeps the same length
    // as the items.
    if (activity.fromDeliveryFailed) {
      activity.cancelDeliveryData?.let { activity.takePhotoViewModel.cancelDelivery(it) }
    } else activity.finishWithPhotos(
      activity.takePhotoViewModel.items.map { it.file?.absolutePath ?: "" }.toTypedArray<String>()
    )
  }
}
