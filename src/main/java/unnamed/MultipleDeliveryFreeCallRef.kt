/*
 * A no-argument function object that calls the multiple-delivery fragment's onFreeCall each time
 * it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class MultipleDeliveryFreeCallRef(private val fragment: TripDeliveryMultipleInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.onFreeCall()
    }
}
