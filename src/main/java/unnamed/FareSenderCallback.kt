/*
 * Two-argument callback that passes a trip id and its fare sender string straight to the
 * activity's onOpenTripFareSender.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class FareSenderCallback(
    private val activity: PerfectRideDeliveryMultipleDetailActivity,
) : Function2<Int, String, Unit> {
    override fun invoke(tripId: Int, fareSender: String) {
        activity.onOpenTripFareSender(tripId, fareSender)
    }
}
