/*
 * Callback that places a normal call from the smart-logistic delivery detail activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class NormalCallRef(
    private val activity: TripDeliverySmartLogisticDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onNormalCall()
    }
}
