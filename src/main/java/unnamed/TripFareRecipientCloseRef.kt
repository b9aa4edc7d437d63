/*
 * Calls the single-delivery detail activity's onCloseTripFareRecipient each time it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class TripFareRecipientCloseRef(private val activity: TripDeliverySingleDetailActivity) : () -> Unit {

    override fun invoke() {
        activity.onCloseTripFareRecipient()
    }
}
