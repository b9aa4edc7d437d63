/*
 * No-argument callback that passes through to the delivery detail activity's onCloseTripFareSender
 * handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class CloseTripFareFunction2(private val activity: PerfectRideDeliverySingleDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onCloseTripFareSender()
    }
}
