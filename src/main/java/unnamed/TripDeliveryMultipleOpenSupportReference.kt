/*
 * Hands the multiple-delivery detail activity's open-support handler to callers as a no-argument
 * function.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class TripDeliveryMultipleOpenSupportReference(private val activity: TripDeliveryMultipleDetailActivity) : () -> Unit {
	override fun invoke() = activity.onOpenSupport()
}
