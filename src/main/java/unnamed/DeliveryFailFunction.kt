/*
 * Callable that reports a failed delivery to the single-delivery detail activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class DeliveryFailFunction(private val activity: TripDeliverySingleDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onDeliveryFail()
    }
}
