/*
 * Handles a cancel-ride item by removing every taken photo and resetting the capture UI so that
 * photos can be taken again.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.cancel.CancelRideItem
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

class ClearPhotosItemLambda(
    private val activity: CancelRideWithPhotoActivity,
) : Function1<CancelRideItem, Unit> {
    /**
     * The item argument is not read, so every invocation performs the same reset.
     */
    override fun invoke(item: CancelRideItem) {
        activity.takePhotosViewModel.removeAllPhoto()
        // The preview is hidden once photos are removed.
        activity.uiContent.ivCaptured.visibility = View.GONE
        activity.uiContent.btnTakePhotos.setEnabled(true)
    }
}
