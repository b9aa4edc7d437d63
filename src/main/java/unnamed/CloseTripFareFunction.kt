/*
 * Parameterless callback that forwards to the smart-logistic detail screen's close-trip-fare
 * handler, holding that activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class CloseTripFareFunction(
    private val activity: TripDeliverySmartLogisticDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onCloseTripFareSender()
    }
}
