/*
 * Reacts to new customer information for a single delivery. It always refreshes the engagement
 * status UI first, then starts the delivery, opens the end-ride screen or ends the delivery,
 * depending on the trip state.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment
import xyz.be.model.CustomerInformation
import xyz.be.model.DeliveryStatus
import xyz.be.model.EngagementStatus

// Synthetic lambda class: (CustomerInformation) -> Unit wrapper for TripDeliverySingleInTripFragment callback
class TripDeliveryInfoCallback(
    private val fragment: TripDeliverySingleInTripFragment,
) : (CustomerInformation) -> Unit {
    override fun invoke(information: CustomerInformation) {
        fragment.updateEngagementStatusUI(information)
        // If the trip cannot end yet, only handleDeliveryStart(null) runs.
        if (!information.isDeliveryCanEndTrip) {
            fragment.handleDeliveryStart(null)
            return
        }
        // Only the first drop-off's status is read, so the list must not be empty.
        val dropOffStatus = information.dropOffInformation[0].status
        if (dropOffStatus != null && dropOffStatus == DeliveryStatus.COMPLETED.value) {
            // Navigation is skipped while no last location is known.
            if (fragment.locationProvider.lastLocation != null) {
                fragment.appNavigator.toDeliveryServiceEndRideScreen(fragment.requireContext(), information.engagementId)
            }
        } else if (information.engagementStatus != EngagementStatus.ENDED.value) {
            // Reached when the first drop-off is not completed and the engagement has not ended.
            fragment.endDelivery()
        }
    }
}
