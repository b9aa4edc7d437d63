/*
 * Exposes the multiple-delivery detail activity's delivery-failure handler as a no-argument
 * callback that can be called later.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class DeliveryFailRef2(
    private val activity: PerfectRideDeliveryMultipleDetailActivity,
) : () -> Unit {
    override fun invoke() = activity.onDeliveryFail()
}
