/*
 * Callback that tells the single-delivery detail activity to close the trip fare sender.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

internal class TripDeliverySingleCloseFareSenderRef(private val activity: TripDeliverySingleDetailActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.onCloseTripFareSender()
    }
}
