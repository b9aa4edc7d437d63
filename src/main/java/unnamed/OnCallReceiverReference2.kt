/*
 * Zero-argument callback that forwards to the in-trip fragment's onCallReceiver when invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class OnCallReceiverReference2(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onCallReceiver()
    }
}
