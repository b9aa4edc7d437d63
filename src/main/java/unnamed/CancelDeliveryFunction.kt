/*
 * Callable that asks the multi-delivery detail activity to cancel the delivery.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class CancelDeliveryFunction(private val activity: TripDeliveryMultipleDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.cancelDelivery()
    }
}
