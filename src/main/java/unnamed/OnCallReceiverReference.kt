/*
 * Callback that passes the free-call flag and the receiver phone unchanged to the activity's
 * onCallReceiver.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity

class OnCallReceiverReference(
    private val activity: Delivery2h4hListOrderActivity,
) : (Boolean, String) -> Unit {
    override fun invoke(isFree: Boolean, receiverPhone: String) = activity.onCallReceiver(isFree, receiverPhone)
}
