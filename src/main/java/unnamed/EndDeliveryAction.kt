/*
 * Adapts the fragment's endDelivery call to a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class EndDeliveryAction(val fragment: TripDeliverySmartLogisticInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.endDelivery()
    }
}
