/*
 * No-argument callback that forwards each invocation to the multiple-delivery detail activity's
 * onNormalCall.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class PerfectRideMultipleNormalCallReference(
    val activity: PerfectRideDeliveryMultipleDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onNormalCall()
    }
}
