/*
 * Passes the far-round in-trip fragment's stopRinging call around as a plain no-argument function
 * value.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

/** Stops the fragment's ringing. */
class StopRingingAction3(
    private val fragment: TripFarRoundInTripFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.stopRinging()
    }
}
