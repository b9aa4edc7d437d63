/*
 * Sends an order-confirmation tracking event with the engagement id and the auto-accept toggle
 * from the cancel-with-photo screen, then closes that screen.
 */
package unnamed

import xyz.be.driver.gatracker.keepOrderConfirmation
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

internal class CancelRideTrackerAction(
    private val activity: CancelRideWithPhotoActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.appTracker.keepOrderConfirmation(
            activity.customerData.engagementId,
            activity.userToggles.isAutoAcceptRide
        )
        // This runs after the tracking call.
        activity.finish()
    }
}
