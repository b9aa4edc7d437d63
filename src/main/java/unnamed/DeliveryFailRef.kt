/*
 * Exposes the single-delivery detail activity as a no-argument function; invoking it calls
 * onDeliveryFail on that activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

internal class DeliveryFailRef(
    private val activity: PerfectRideDeliverySingleDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onDeliveryFail()
    }
}
