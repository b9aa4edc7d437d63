/*
 * A no-argument function object that calls the fragment's onOpenDeliveryList each time it is
 * invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class SingleDeliveryOpenListRef(private val fragment: TripDeliverySingleInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOpenDeliveryList()
    }
}
