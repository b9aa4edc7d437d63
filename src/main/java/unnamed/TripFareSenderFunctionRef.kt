/*
 * Adapts the single-delivery detail activity's trip-fare sender into a callback taking an Int and
 * a String.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

/**
 * Function reference to [PerfectRideDeliverySingleDetailActivity]'s `onOpenTripFareSender`.
 */
class TripFareSenderFunctionRef(
    private val activity: PerfectRideDeliverySingleDetailActivity,
) : Function2<Int, String, Unit> {
    override fun invoke(rating: Int, content: String) {
        // Passes rating and content through in the same order, with no range check here.
        activity.onOpenTripFareSender(rating, content)
    }
}
