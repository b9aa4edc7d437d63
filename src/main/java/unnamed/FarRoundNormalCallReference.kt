/*
 * Hands the in-trip fragment's normal-call handler to callers as a no-argument function.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundNormalCallReference(private val fragment: TripFarRoundInTripFragment) : () -> Unit {
	override fun invoke() {
		fragment.onNormalCall()
	}
}
