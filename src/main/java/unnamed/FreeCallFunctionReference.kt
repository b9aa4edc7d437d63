/*
 * Callback that calls onFreeCall on the captured TripFarForthDetailActivity each time it is
 * invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class FreeCallFunctionReference(val activity: TripFarForthDetailActivity) : () -> Unit {
	override fun invoke() {
		activity.onFreeCall()
	}
}
