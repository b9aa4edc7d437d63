/*
 * Wraps the multi-delivery detail activity so its support action can be passed as a no-argument
 * callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

/**
 * Function reference to [PerfectRideDeliveryMultipleDetailActivity]'s `onOpenSupport`.
 */
class OpenSupportFunctionRef(
    private val activity: PerfectRideDeliveryMultipleDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        // Keeps a reference to the activity for as long as this object is held.
        activity.onOpenSupport()
    }
}
