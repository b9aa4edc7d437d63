/*
 * Callback that opens chat from the single-delivery in-trip fragment.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class ChatRef(
    private val fragment: TripDeliverySingleInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onChat()
    }
}
