/*
 * Records a photo-removal event, only for food trips and only when given a usable count.
 */
package unnamed

import xyz.be.driver.gatracker.removePhoto
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.model.TripType

class RemovePhotoHandler(
    private val activity: TakePhotosV2Activity
) : Function1<Int?, Unit> {
    override fun invoke(count: Int?) {
        // Null and -1 are ignored. Any other value is reported plus one, so 0 is tracked as 1.
        if (count != null && count != -1) {
            if (activity.tripType == TripType.FOOD) {
                activity.appTracker.removePhoto(
                    count!!.plus(1),
                    activity.engagementId
                )
            }
        }
    }
}
