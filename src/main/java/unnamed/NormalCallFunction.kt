/*
 * Wraps the delivery detail activity's normal-call handler as a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class NormalCallFunction(private val activity: PerfectRideDeliverySingleDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onNormalCall()
    }
}
