/*
 * No-argument callback that forwards to onCloseScreen on the held smart-logistic detail activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class CloseScreenReference(
    private val activity: TripDeliverySmartLogisticDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
