/*
 * A no-argument function object that calls the fragment's onFreeCall each time it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundFreeCallRef(private val fragment: TripFarRoundInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.onFreeCall()
    }
}
