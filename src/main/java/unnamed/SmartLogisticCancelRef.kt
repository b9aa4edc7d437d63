/*
 * A no-argument function object that calls the smart-logistic activity's cancelDelivery each time
 * it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class SmartLogisticCancelRef(private val activity: TripDeliverySmartLogisticDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.cancelDelivery()
    }
}
