package unnamed

import xyz.be.driver.ui.cancel.CancelRideItem
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

/**
 * The photo button, shown disabled for food orders, turns on once a reason that asks for a photo
 * is checked.
 */
class ItemCheckedReasonObserver(private val activity: CancelRideWithPhotoActivity) : (CancelRideItem) -> Unit {
    override fun invoke(item: CancelRideItem) {
        activity.uiContent.btnTakePhotos.isEnabled = item.isRequirePhoto
    }
}
