/*
 * Confirms a ride cancellation by logging a tracking event with the engagement id and auto-accept
 * toggle, then asking the activity to submit the cancel.
 */
package unnamed

import xyz.be.driver.gatracker.cancelOrderConfirmation
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

class CancelRideConfirmAction(private val activity: CancelRideWithPhotoActivity) : () -> Unit {
  override fun invoke() {
    val tracker = activity.appTracker
    val engagementId = activity.customerData.engagementId
    val autoAcceptRideIsActive = activity.userToggles.isAutoAcceptRide
    tracker.cancelOrderConfirmation(engagementId, autoAcceptRideIsActive)
    activity.submitCancelRide()
  }
}
