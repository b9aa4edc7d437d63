/*
 * Wraps the cancel-ride activity's clearUploadHistory call as a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity

class CancelRideClearHistoryRef(
    private val activity: NewCancelRideActivity,
) : () -> Unit {
    override fun invoke() = activity.clearUploadHistory()
}
