/*
 * Callback that holds a PerfectRideDeliveryMultipleDetailActivity and calls its onFreeCall on
 * every invocation. The activity reference lives as long as the callback does.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class PerfectRideFreeCallFunctionReference(val activity: PerfectRideDeliveryMultipleDetailActivity) : () -> Unit {
	override fun invoke() {
		activity.onFreeCall()
	}
}
