/*
 * Exposes the smart-logistic detail activity's call-receiver handler as a no-argument function
 * value, which callers can invoke later.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class TripDeliverySmartLogisticCallReceiverReference(private val activity: TripDeliverySmartLogisticDetailActivity) : () -> Unit {
    override fun invoke() = activity.onCallReceiver()
}
