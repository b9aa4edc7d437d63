/*
 * Handles the food dispatch screen's action button: it logs a trace event, cancels the tutorial
 * job, then marks drop-off arrival at the last known location.
 */
package unnamed

import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class MarkArrivedDropOffAction(private val fragment: TripDispatchFoodFragment) : () -> Unit {
    override fun invoke() {
        // The engagement id, vehicle type and status are read from customerInfo at click time.
        fragment.internalTracker.trackInTripFlow(
            fragment.customerInfo.engagementId.toString(),
            "in_trip_screen.click_action_button",
            "service_type: ${fragment.customerInfo.vehicleType}, trip_status: ${fragment.customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )

        fragment.cancelJobShowTuts()
        // With no last known location, no arrival is sent and the click only logs and cancels.
        fragment.locationProvider.lastLocation?.let {
            fragment.viewModel.markArrivedDropOff(it)
        }
    }
}
