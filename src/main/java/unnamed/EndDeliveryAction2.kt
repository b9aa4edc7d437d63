/*
 * No-argument callback that ends the delivery by calling endDelivery on the held fragment.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class EndDeliveryAction2(val fragment: TripDeliverySingleInTripFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.endDelivery()
    }
}
