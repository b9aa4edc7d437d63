/*
 * Exposes the single-delivery in-trip fragment's free-call handler to callers as a no-argument
 * function value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class TripDeliverySingleFreeCallReference(private val fragment: TripDeliverySingleInTripFragment)
: () -> Unit {
	override fun invoke() = fragment.onFreeCall()
}
