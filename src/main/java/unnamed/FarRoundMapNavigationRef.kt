/*
 * Routes a no-argument callback to the far-round trip fragment's map navigation handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundMapNavigationRef(private val fragment: TripFarRoundInTripFragment) : () -> Unit {
    override fun invoke() = fragment.onMapNavigation()
}
