/*
 * Observes one-shot location events on the smart logistic detail screen. The drop-off location is
 * checked against the driver's last known position through the view model. If the check passes,
 * the delivery-failed screen opens. In every other case, including a missing drop-off location, an
 * end-trip error is shown.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.Event
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailViewModel
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerLocation

class SmartLogisticLocationLambda(
    private val activity: TripDeliverySmartLogisticDetailActivity,
    model: TripDeliverySmartLogisticDetailViewModel,
) : Function1<Event<Pair<Boolean, CustomerLocation?>>, Unit> {

    override fun invoke(event: Event<Pair<Boolean, CustomerLocation?>>) {
        // Only non-null content is handled; a null result ends the call with no effect.
        val content = event.getContentIfNotHandled()
        if (content != null) {
            // The Boolean half of the pair is not read here; only the location is used.
            val dropOffLocation = content.second
            // With no last known location, the driver position falls back to (0.0, 0.0), and that
            // value still goes into the distance check.
            val currentLocation = activity.locationProvider.lastLocation?.let {
                it.toLatLng()
            } ?: LatLng(0.0, 0.0)
            if (dropOffLocation != null) {
                val isValid = activity.viewModel
                    .verifyDistanceToCustomerLocation(dropOffLocation, currentLocation)
                if (isValid) {
                    activity.toDeliveryFailedScreen()
                } else {
                    activity.showErrorEndTrip(
                        currentLocation = currentLocation,
                        sourceLocation = LatLng(
                            dropOffLocation.customerCurrentLatitude,
                            dropOffLocation.customerCurrentLongitude
                        )
                    )
                }
            } else {
                // A missing drop-off location also shows the error, with (0.0, 0.0) as the source
                // point.
                activity.showErrorEndTrip(currentLocation, LatLng(0.0, 0.0))
            }
        }
    }
}
