/*
 * A no-argument callback that forwards each invocation to the detail activity's onChat handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class ChatActionRef(
    private val receiver: TripDeliverySmartLogisticDetailActivity,
) : () -> Unit {
    override fun invoke() {
        receiver.onChat()
    }
}
