/*
 * Holds the activity and forwards each call to its onOpenSupport method.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class PerfectRideOpenSupportRef(
    private val activity: PerfectRideTransportDetailActivity
) : () -> Unit {
    override fun invoke() = activity.onOpenSupport()
}
