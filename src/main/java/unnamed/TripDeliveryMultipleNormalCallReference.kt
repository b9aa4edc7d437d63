/*
 * Hands the multiple-delivery in-trip fragment's normal-call handler to callers as a no-argument
 * function.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class TripDeliveryMultipleNormalCallReference(private val fragment: TripDeliveryMultipleInTripFragment) : () -> Unit {
	override fun invoke() = fragment.onNormalCall()
}
