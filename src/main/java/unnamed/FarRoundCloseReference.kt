/*
 * No-argument callback that forwards to the far-round detail activity's onCloseScreen.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class FarRoundCloseReference(
    private val activity: TripFarRoundDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
