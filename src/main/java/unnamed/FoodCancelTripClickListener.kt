/*
 * A click handler for cancelling a food trip. It starts the fragment's cancel flow with the
 * current customer info, then records the cancel with the analytics tracker and as a trace-level
 * in-trip event.
 */
package unnamed

import android.view.View
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.cancelOrder
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class FoodCancelTripClickListener(private val fragment: TripDispatchFoodFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.doCancelTrip(fragment.customerInfo)
        fragment.tracker.cancelOrder(
            fragment.customerInfo.engagementId,
            fragment.userToggles.isAutoAcceptRide
        )
        // The event is keyed by engagement id, and its detail string embeds the vehicle type and
        // engagement status.
        fragment.internalTracker.trackInTripFlow(
            fragment.customerInfo.engagementId.toString(),
            "in_trip_detail_screen.click_cancel_trip",
            "service_type: ${fragment.customerInfo.vehicleType}, trip_status: ${fragment.customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }
}
