/*
 * Wraps the multiple-delivery detail activity's onDeliveryFail as a no-argument () -> Unit
 * callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

internal class DeliveryFailReference2(private val activity: TripDeliveryMultipleDetailActivity) : () -> Unit {

    override fun invoke() = activity.onDeliveryFail()
}
