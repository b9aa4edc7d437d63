package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

/**
 * No-argument callback that forwards to the smart-logistic detail activity's free call handler.
 */
class TripDeliverySmartLogisticFreeCallRef(private val activity: TripDeliverySmartLogisticDetailActivity) :
    () -> Unit {

    override fun invoke() {
        activity.onFreeCall()
    }
}
