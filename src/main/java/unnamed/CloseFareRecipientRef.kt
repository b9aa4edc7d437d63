/*
 * Turns the detail activity's onCloseTripFareRecipient handler into a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class CloseFareRecipientRef(val activity: PerfectRideDeliverySingleDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onCloseTripFareRecipient()
    }
}
