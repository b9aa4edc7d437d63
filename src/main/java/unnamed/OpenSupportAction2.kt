/*
 * Wraps opening support on the given activity as a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class OpenSupportAction2(private val activity: PerfectRideDeliverySingleDetailActivity): ()->Unit {
    override fun invoke() {
        activity.onOpenSupport()
    }
}
