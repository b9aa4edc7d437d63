/*
 * No-argument callback that forwards to onUserAction on the held multiple-delivery in-trip
 * fragment.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class MultipleInTripUserActionReference(
    private val fragment: TripDeliveryMultipleInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onUserAction()
    }
}
