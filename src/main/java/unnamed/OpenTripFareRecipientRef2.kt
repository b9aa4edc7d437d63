/*
 * Callback that forwards a fare and a payment method string to the multiple-delivery detail
 * activity's onOpenTripFareRecipient.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class OpenTripFareRecipientRef2(
    private val activity: PerfectRideDeliveryMultipleDetailActivity,
) : Function2<Int, String, Unit> {
    override operator fun invoke(
        fare: Int,
        paymentMethod: String,
    ) {
        activity.onOpenTripFareRecipient(fare, paymentMethod)
    }
}
