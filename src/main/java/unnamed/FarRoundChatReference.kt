/*
 * No-argument callback that opens chat through onChat on the held far-round detail activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class FarRoundChatReference(
    private val activity: TripFarRoundDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onChat()
    }
}
