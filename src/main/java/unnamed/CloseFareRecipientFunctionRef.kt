/*
 * Wraps the smart-logistic detail activity's close handler for the trip fare recipient as a
 * no-argument function for callers that expect a lambda.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class CloseFareRecipientFunctionRef(private val activity: TripDeliverySmartLogisticDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onCloseTripFareRecipient()
    }
}
