/*
 * Adapts the activity's onActionCall to a String callback, passing each phone number unchanged.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity

class ActionCallRef(
    private val receiver: Delivery2h4hListOrderActivity,
) : Function1<String, Unit> {
    override fun invoke(phone: String) {
        receiver.onActionCall(phone)
    }
}
