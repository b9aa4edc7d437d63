/*
 * Opens the perfect ride screen that matches the current customer's trip and records the click in
 * the in-trip tracker.
 */
package unnamed

import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.home.HomeFragment

class PerfectRideClickAction(
    private val fragment: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getCurrentCustomer()?.perfectRideInfo?.apply {
            // Multiple delivery is checked first, so it wins over single delivery, and anything
            // else opens the transport screen. The engagementId here is read from perfectRideInfo.
            if (isDeliveryMultiple) {
                fragment.appNavigator.toPerfectRideDeliveryMultipleScreen(fragment.requireContext(), engagementId)
            } else if (isDelivery) {
                fragment.appNavigator.toPerfectRideDeliveryScreen(fragment.requireContext(), engagementId)
            } else {
                fragment.appNavigator.toPerfectRideTransportScreen(fragment.requireContext(), engagementId)
            }
        }
        // Tracking runs whenever a customer exists, even when it has no perfect ride info.
        fragment.getCurrentCustomer()?.let { customer ->
            fragment.internalTracker.trackInTripFlow(
                tripId = "${customer.engagementId}",
                action = "in_trip_screen.click_view_perfect_ride",
                info = "service_type: ${customer.vehicleType}, trip_status: ${customer.engagementStatus}",
                level = TrackLevel.TRACE,
            )
        }
    }
}
