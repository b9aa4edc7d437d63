/*
 * Callback that has the multiple-delivery in-trip fragment call the receiver.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class CallReceiverRef3(
    private val fragment: TripDeliveryMultipleInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onCallReceiver()
    }
}
