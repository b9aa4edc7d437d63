/*
 * Forwards a request to open the fare recipient, with its integer value and label, unchanged to
 * the single-delivery detail activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class FareRecipientFunctionRef(private val activity: TripDeliverySingleDetailActivity) : Function2<Int, String, Unit> {
    override fun invoke(value: Int, label: String) {
        activity.onOpenTripFareRecipient(value, label)
    }
}
