/*
 * Callback that forwards an index and a recipient string unchanged to the multiple-delivery detail
 * activity so it opens that recipient's trip fare.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

internal class TripDeliveryMultipleOpenFareRecipientRef(private val activity: TripDeliveryMultipleDetailActivity) :
    Function2<Int, String, Unit> {
    override fun invoke(index: Int, recipient: String) {
        activity.onOpenTripFareRecipient(index, recipient)
    }
}
