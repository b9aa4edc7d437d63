/*
 * Two-argument callback that passes a customer order id and status straight to the activity's
 * onOpenTripFareSender.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class OnOpenTripFareSenderReference(
    private val activity: TripDeliverySmartLogisticDetailActivity,
) : (Int, String) -> Unit {
    override fun invoke(customerOrderId: Int, status: String) {
        activity.onOpenTripFareSender(customerOrderId, status)
    }
}
