package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.Event
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerLocation

/**
 * Handles an end-ride event on the single delivery detail screen by checking the driver's last
 * location against the customer location. Within the radius it opens the delivery-failed screen;
 * otherwise it shows the end-trip error with both positions.
 */
class DeliveryEndRideObserver(private val activity: TripDeliverySingleDetailActivity) :
    (Event<Pair<Boolean, CustomerLocation?>>) -> Unit {
    override fun invoke(t: Event<kotlin.Pair<Boolean, CustomerLocation?>>) {
        // getContentIfNotHandled yields the pair only once, so a redelivered event opens no screen
        // again.
        t.getContentIfNotHandled()?.let {
            val (complete, customerLocation) = it
            val currentLocation = activity.locationProvider.lastLocation.toLatLng()
            // A null customer location counts as outside the radius, so the error path runs.
            val isWithinRadius = customerLocation?.let {
                activity.viewModel.verifyDistanceToCustomerLocation(
                    customerLocation,
                    currentLocation
                )
            } ?: false
            if (isWithinRadius)
                activity.toDeliveryFailedScreen()
            else {
                activity.showErrorEndTrip(
                    currentLocation,
                    LatLng(
                        customerLocation?.customerCurrentLatitude ?: 0.0,
                        customerLocation?.customerCurrentLongitude ?: 0.0
                    )
                )
            }
        }
    }
}
