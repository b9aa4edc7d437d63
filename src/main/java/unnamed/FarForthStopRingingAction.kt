package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

// Synthetic lambda class: () -> Unit wrapper for TripFarForthInTripFragment::stopRinging()
class FarForthStopRingingAction(
    private val fragment: TripFarForthInTripFragment,
) : () -> Unit {
    override fun invoke() {
        // Nothing here tracks whether ringing already stopped; every call is forwarded.
        fragment.stopRinging()
    }
}
