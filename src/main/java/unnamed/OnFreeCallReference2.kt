/*
 * Zero-argument callback that forwards to the activity's onFreeCall when invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class OnFreeCallReference2(
    private val activity: TripDeliveryMultipleDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onFreeCall()
    }
}
