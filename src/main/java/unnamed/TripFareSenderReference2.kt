/*
 * Two-argument callback that passes an order id and a sender name straight to onOpenTripFareSender
 * on the held activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class TripFareSenderReference2(private val activity: TripDeliveryMultipleDetailActivity) :
    (Int, String) -> Unit {
    override fun invoke(orderId: Int, senderName: String) {
        activity.onOpenTripFareSender(orderId, senderName)
    }
}
