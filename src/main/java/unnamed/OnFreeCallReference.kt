/*
 * Callback that calls the held detail activity's onFreeCall each time it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class OnFreeCallReference(
    private val activity: PerfectRideTransportDetailActivity,
) : () -> Unit {
    override fun invoke() = activity.onFreeCall()
}
