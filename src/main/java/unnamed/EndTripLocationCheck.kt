/*
 * Handles a one-shot end-trip event by checking the current position against the first customer
 * location, then either opening the delivery-failed screen or showing the end-trip error.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.Event
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerLocation

class EndTripLocationCheck(val activity: TripDeliveryMultipleDetailActivity) : Function1<Event<Pair<Boolean, CustomerLocation?>>, Unit> {
  override operator fun invoke(event: Event<Pair<Boolean, CustomerLocation?>>) {
    // When getContentIfNotHandled returns null, nothing happens.
    event.getContentIfNotHandled()?.let { (isFinalStep, firstCustomerLocation) ->
        val currentLatLng = activity.locationProvider.lastLocation.toLatLng()
        if (firstCustomerLocation != null) {
            val canEndTrip = activity.viewModel.verifyDistanceToCustomerLocation(
                firstCustomerLocation,
                currentLatLng
            )
            // An approved distance moves on to the delivery-failed screen; otherwise the error
            // gets both the driver's and the customer's current coordinates.
            if (canEndTrip) {
                activity.toDeliveryFailedScreen()
            } else {
                activity.showErrorEndTrip(
                    currentLatLng,
                    LatLng(
                        firstCustomerLocation.customerCurrentLatitude,
                        firstCustomerLocation.customerCurrentLongitude
                    )
                )
            }
        } else {
            // Without a customer location no distance check runs, and the error gets a LatLng of
            // 0.0, 0.0 as its second point.
            activity.showErrorEndTrip(currentLatLng, LatLng(0.0, 0.0))
        }
    }
  }
}
