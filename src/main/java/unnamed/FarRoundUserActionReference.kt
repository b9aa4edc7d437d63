/*
 * No-argument callback that forwards to onUserAction on the held far-round in-trip fragment.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundUserActionReference(
    private val fragment: TripFarRoundInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onUserAction()
    }
}
