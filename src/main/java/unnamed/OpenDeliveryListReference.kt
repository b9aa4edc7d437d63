/*
 * Exposes the multiple-delivery in-trip fragment's delivery-list opening as a no-argument
 * callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

internal class OpenDeliveryListReference(
    private val fragment: TripDeliveryMultipleInTripFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.onOpenDeliveryList()
    }
}
