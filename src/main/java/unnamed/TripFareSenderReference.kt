/*
 * Adapts the single-delivery detail activity's onOpenTripFareSender into an (Int, String) -> Unit
 * value, passing the package id and origin through unchanged.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

internal class TripFareSenderReference(
        private val activity: TripDeliverySingleDetailActivity
) : (Int, String) -> Unit {

    override fun invoke(packageId: Int, origin: String) =
            activity.onOpenTripFareSender(packageId, origin)
}
