package unnamed

import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.driver.ui.endride.PhotoAdapter

class PhotoListUpdater(private val activity: ConfirmEndDeliveryV2Activity) : (List<*>) -> Unit {
	override fun invoke(photos: List<*>) {
        // Does nothing if the adapter is missing or not a PhotoAdapter; elements aren't checked to
        // be PhotoItem.
        @Suppress("UNCHECKED_CAST")
		(activity.uiBinding.rvImages.adapter as? PhotoAdapter)?.setData(photos as List<PhotoItem>)
	}
}
