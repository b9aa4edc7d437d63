/*
 * Zero-argument callback that forwards each call to the activity's onNormalCall.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class NormalCallAction(
    private val activity: PerfectRideTransportDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.onNormalCall()
    }
}
