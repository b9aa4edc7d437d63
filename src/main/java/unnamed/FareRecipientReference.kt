/*
 * Forwards a number and text pair to the activity's onOpenTripFareRecipient, so it can serve as a
 * two-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class FareRecipientReference(
    private val activity: TripDeliverySmartLogisticDetailActivity
) : Function2<Int, String, Unit> {
    override fun invoke(number: Int, text: String) {
        activity.onOpenTripFareRecipient(number, text)
    }
}
