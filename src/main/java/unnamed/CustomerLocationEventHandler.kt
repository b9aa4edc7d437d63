/*
 * Handles a one-shot event that asks to end a smart-logistic delivery by checking the driver's
 * distance to the customer. The fragment's last known location and the event's customer location
 * feed the view model's distance check. A passing check opens the end-delivery confirmation. A
 * failing check, or a missing customer location, shows an end-trip error with both points.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.common.utils.Event
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripViewModel
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerLocation

class CustomerLocationEventHandler(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
    viewModel: TripDeliverySmartLogisticInTripViewModel
) : Function1<Event<Pair<Boolean, CustomerLocation?>>, Unit> {
    override fun invoke(event: Event<Pair<Boolean, CustomerLocation?>>) {
        // An event whose content was already taken yields null, so it does nothing on a second
        // delivery.
        val pair = event.getContentIfNotHandled() ?: return
        // Without a last known location, the current point falls back to latitude and longitude
        // zero.
        val currentLatLng = fragment.locationProvider.lastLocation?.toLatLng() ?: LatLng(0.0, 0.0)
        val customerLocation = pair.second

        if (customerLocation != null) {
            if (fragment.viewModel.verifyDistanceToCustomerLocation(customerLocation, currentLatLng)) {
                fragment.openConfirmEndDelivery()
            } else {
                fragment.showErrorEndTrip(
                    currentLatLng,
                    LatLng(
                        customerLocation.customerCurrentLatitude,
                        customerLocation.customerCurrentLongitude
                    )
                )
            }
        } else {
            // With no customer location, the error gets a zero-zero point as the customer
            // position.
            fragment.showErrorEndTrip(currentLatLng, LatLng(0.0, 0.0))
        }
    }
}
