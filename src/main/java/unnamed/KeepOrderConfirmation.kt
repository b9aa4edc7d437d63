/*
 * Tracks a keep-order confirmation with the engagement id and the auto-accept toggle, then
 * finishes the cancel-ride activity.
 */
package unnamed

import xyz.be.driver.gatracker.keepOrderConfirmation
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

class KeepOrderConfirmation(
    private val activity: CancelRideWithPhotoActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.appTracker.keepOrderConfirmation(
            activity.customerData.engagementId,
            activity.userToggles.isAutoAcceptRide
        )
        // Runs after tracking, so the event is logged before the screen closes.
        activity.finish()
    }
}
