package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

/**
 * No-argument callback that forwards to the far-round in-trip fragment's chat handler.
 */
class FarRoundChatRef(private val fragment: TripFarRoundInTripFragment) : () -> Unit {

    override fun invoke() {
        fragment.onChat()
    }
}
