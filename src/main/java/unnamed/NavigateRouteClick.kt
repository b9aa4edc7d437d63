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
    override fun invoke(_v: View) {
        val state = fragment.customerInfo3
        // Once the trip has started, route to the drop-off in progress; before that, route to
        // pickup.
        val location = if (state.isStartedTrip) {
            state.dropOffInProgress?.run { LatLng(dropOffLatitude, dropOffLongitude) }
                ?: LatLng(0.0, 0.0)
        } else {
            state.pickUpInformation.run { LatLng(pickUpLatitude, pickUpLongitude) }
        }
        openNavigationIntent(fragment.requireContext(), location, fragment.customerInfo3.byCarActive)
        googleMapNavigation(fragment.tracker, fragment.customerInfo3)
        // Logged at TRACE level, keyed by the engagement ID.
        fragment.internalTracker.trackInTripFlow(
            fragment.customerInfo3.engagementId.toString(),
            "in_trip_screen.click_route",
            "service_type: ${fragment.customerInfo3.vehicleType}, trip_status: ${fragment.customerInfo3.engagementStatus}",
            trackLevel = TrackLevel.TRACE,
        )
    }
}
