package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

/**
 * Forwards both arguments in the same order to onOpenTripFareRecipient.
 */
class FareRecipientFunctionRef(private val activity: TripDeliverySingleDetailActivity) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        activity.onOpenTripFareRecipient(p1, p2)
    }
}
