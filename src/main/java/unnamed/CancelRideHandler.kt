/*
 * Ignores its Unit argument and forwards each call to handleCancelRide on the held activity.
 */
package unnamed

import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

class CancelRideHandler(val activity: CancelRideWithPhotoActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.handleCancelRide()
    }
}
