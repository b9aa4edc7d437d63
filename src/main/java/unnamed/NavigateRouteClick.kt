/*
 * Click handler that opens external navigation toward the trip's next stop and records the click
 * in two trackers.
 */
package unnamed

import android.view.View
import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.openNavigationIntent
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.googleMapNavigation
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class NavigateRouteClick(
    private val fragment: TripDispatchFoodFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val customerInfo = fragment.customerInfo
        // Once the trip has started the target is the drop-off in progress, or 0,0 when there is
        // none; before that it is the pickup point.
        val location = if (customerInfo.isStartedTrip) {
            customerInfo.dropOffInProgress?.run { LatLng(dropOffLatitude, dropOffLongitude) }
                ?: LatLng(0.0, 0.0)
        } else {
            customerInfo.pickUpInformation.run { LatLng(pickUpLatitude, pickUpLongitude) }
        }
        // The customer info's car flag is passed to the navigation intent with the target.
        fragment.requireContext().openNavigationIntent(location, fragment.customerInfo.byCarActive)
        fragment.tracker.googleMapNavigation(fragment.customerInfo)
        // Logs a trace-level in-trip event keyed by engagement id, with service type and trip
        // status in its detail text.
        fragment.internalTracker.trackInTripFlow(
            fragment.customerInfo.engagementId.toString(),
            "in_trip_screen.click_route",
            "service_type: ${fragment.customerInfo.vehicleType}, trip_status: ${fragment.customerInfo.engagementStatus}",
            level = TrackLevel.TRACE,
        )
    }
}
