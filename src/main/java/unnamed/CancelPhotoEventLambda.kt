/*
 * Handles an event on the cancel-ride screen by dropping the photo request and all taken photos,
 * then submitting the cancellation.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

class CancelPhotoEventLambda(private val target: CancelRideWithPhotoActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        target.run {
            photoRequested = false
            takePhotosViewModel.removeAllPhoto()
            submitCancelRide()
        }
    }
}
