/*
 * Checks the customer location before a single delivery is ended. If the view model finds the
 * driver's last known position close enough to the customer, the end-delivery confirmation opens.
 * Otherwise an end-trip error shows both the driver and customer positions.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripViewModel
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CustomerLocation

class SingleInTripEndCheckLambda(
    private val fragment: TripDeliverySingleInTripFragment,
    model: TripDeliverySingleInTripViewModel,
) : Function1<CustomerLocation?, Unit> {

    override fun invoke(customerLocation: CustomerLocation?) {
        val currentLocation = fragment.locationProvider.lastLocation.toLatLng()
        if (customerLocation != null) {
            val isValid = fragment.viewModel
                .verifyDistanceToCustomerLocation(customerLocation, currentLocation)
            if (isValid) {
                fragment.openConfirmEndDelivery()
            } else {
                // The customer's current latitude and longitude become the second point on the
                // error.
                fragment.showErrorEndTrip(
                    currentLocation,
                    LatLng(
                        customerLocation.customerCurrentLatitude,
                        customerLocation.customerCurrentLongitude
                    )
                )
            }
        } else {
            // With no customer location, the error uses (0.0, 0.0) as the customer position and
            // skips the distance check.
            fragment.showErrorEndTrip(currentLocation, LatLng(0.0, 0.0))
        }
    }
}
