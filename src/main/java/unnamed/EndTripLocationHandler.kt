/*
 * Handles a one-shot event that carries a pair with an optional customer location while a
 * multi-delivery trip is ending. It checks the driver's last known position against that location
 * through the view model. Depending on the result, it opens the delivery-failed screen or shows an
 * end-trip error with both positions.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.Event
import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerLocation

public class EndTripLocationHandler(
    private val activity: PerfectRideDeliveryMultipleDetailActivity,
) : Function1<Event<Pair<Boolean, CustomerLocation?>>, Unit> {
    public override fun invoke(event: Event<Pair<Boolean, CustomerLocation?>>) {
        // Returns early when the event's content has already been taken.
        val content = event.getContentIfNotHandled()
            ?: return

        val endTripLocation = content.second
        val currentLatLng = activity.locationProvider.lastLocation.toLatLng()
        if (endTripLocation != null) {
            val isRightLatLng = activity.viewModel.verifyDistanceToCustomerLocation(
                endTripLocation,
                currentLatLng
            )
            // If the distance check returns true, the failed-delivery screen opens. If it returns
            // false, the error is shown with the customer's current coordinates.
            if (isRightLatLng) {
                activity.toDeliveryFailedScreen()
            } else {
                activity.showErrorEndTrip(
                    currentLatLng,
                    LatLng(
                        endTripLocation.customerCurrentLatitude,
                        endTripLocation.customerCurrentLongitude
                    )
                )
            }
        } else {
            // With no customer location, 0.0, 0.0 is passed as the customer position.
            activity.showErrorEndTrip(currentLatLng, LatLng(0.0, 0.0))
        }
    }
}
