package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

/**
 * Forwards each invoke to the fragment's call-receiver handler.
 */
class CallReceiverRef2(
    private val receiver: TripDeliverySingleInTripFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.onCallReceiver()
    }
}
