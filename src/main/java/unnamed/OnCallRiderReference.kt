/*
 * No-argument callback that calls the held fragment's onCallRider each time it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class OnCallRiderReference(
    private val fragment: TripFarRoundInTripFragment,
) : () -> Unit {
    override fun invoke() = fragment.onCallRider()
}
