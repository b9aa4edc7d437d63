/*
 * A no-argument function object that calls the smart-logistic fragment's onMapNavigation each time
 * it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class SmartLogisticMapNavigationRef(private val fragment: TripDeliverySmartLogisticInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.onMapNavigation()
    }
}
