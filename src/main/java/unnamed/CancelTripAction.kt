/*
 * Parameterless callback that triggers trip cancellation on the single-delivery detail screen.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class CancelTripAction(private val activity: TripDeliverySingleDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.doCancelTrip()
    }
}
