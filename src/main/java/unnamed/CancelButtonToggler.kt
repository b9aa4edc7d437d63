/*
 * Enables the cancel-ride button on true and disables it on false, leaving its visibility as it
 * is.
 */
package unnamed

import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

class CancelButtonToggler(
    private val activity: CancelRideWithPhotoActivity,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        activity.uiContent.btnCancelRide.isEnabled = isVisible
    }
}
