/*
 * Wraps the delivery-multiple detail activity as a no-argument function that calls its
 * onCloseScreen handler on every invoke.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class CloseScreenMultipleRef(
    private val activity: PerfectRideDeliveryMultipleDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
