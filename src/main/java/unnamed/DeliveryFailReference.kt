/*
 * Wraps the smart-logistic detail screen's delivery-fail action as a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

internal class DeliveryFailReference(
    private val activity: TripDeliverySmartLogisticDetailActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onDeliveryFail()
    }
}
