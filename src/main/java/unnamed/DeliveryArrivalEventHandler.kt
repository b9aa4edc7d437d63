/*
 * Reacts to an arrival-check event by comparing the device's last known location with the customer
 * location in the payload. If the view model's distance check passes, the delivery-failed screen
 * opens; otherwise an end-trip error shows both positions.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.Event
import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerLocation

class DeliveryArrivalEventHandler(
    val activity: PerfectRideDeliverySingleDetailActivity
) : (Event<Pair<Boolean, CustomerLocation?>>) -> Unit {
    override fun invoke(arrivalState: Event<Pair<Boolean, CustomerLocation?>>) {
        // Each event is consumed once, so a repeated delivery of the same event does nothing.
        arrivalState.getContentIfNotHandled()?.let { payload ->
            val location = payload.second
            val localLatLng = activity.locationProvider.lastLocation.toLatLng()

            if (location != null) {
                if (activity.viewModel.verifyDistanceToCustomerLocation(location, localLatLng)) {
                    activity.toDeliveryFailedScreen()
                } else {
                    activity.showErrorEndTrip(
                        localLatLng,
                        LatLng(
                            location.customerCurrentLatitude,
                            location.customerCurrentLongitude
                        )
                    )
                }
            } else {
                // With no customer location the error still shows, using 0.0, 0.0 as the customer
                // point.
                activity.showErrorEndTrip(localLatLng, LatLng(0.0, 0.0))
            }
        }
    }
}
