/*
 * Exposes the single-delivery detail activity's chat handler as a no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class TripDeliverySingleChatReference(private val activity: TripDeliverySingleDetailActivity) : () -> Unit {
	override fun invoke() = activity.onChat()
}
