/*
 * A no-argument callback that calls the fragment's onOpenTripDetail each time it runs.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundOpenTripDetailRef(
    private val receiver: TripFarRoundInTripFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.onOpenTripDetail()
    }
}
