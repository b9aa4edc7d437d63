/*
 * No-argument callback that opens the delivery list by calling onOpenDeliveryList on the held
 * fragment.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class DeliveryListOpenReference(
    private val fragment: TripDeliverySmartLogisticInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onOpenDeliveryList()
    }
}
