/*
 * Decides what happens when the driver tries to end a multiple-delivery trip. If the last location
 * lies within the radius of the customer location, the end-delivery confirmation opens. Otherwise
 * an end-trip error shows the driver and customer positions.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripViewModel
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerLocation

class DeliveryLocationCallback(
    private val fragment: TripDeliveryMultipleInTripFragment,
    model: TripDeliveryMultipleInTripViewModel
) : (CustomerLocation?) -> Unit {
    override fun invoke(customerLocation: CustomerLocation?) {
        val currentLocation = fragment.locationProvider.lastLocation.toLatLng()
        val isWithinRadius =
            customerLocation?.let { fragment.viewModel.verifyDistanceToCustomerLocation(it, currentLocation) } ?: false
        if (isWithinRadius)
            fragment.openConfirmEndDelivery()
        else
            fragment.showErrorEndTrip(
                currentLocation,
                LatLng(
                    customerLocation?.customerCurrentLatitude ?: 0.0,
                    customerLocation?.customerCurrentLongitude ?: 0.0
                )
            )
    }
}
