/*
 * When invoked, opens the cancel ride screen of the smart-logistic detail activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class OpenCancelRideCallback(private val activity: TripDeliverySmartLogisticDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.openCancelRideScreen()
    }
}
