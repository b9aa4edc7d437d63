/*
 * Calls the far-round detail activity's onFreeCall when invoked as a () -> Unit.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class FarRoundFreeCallRef2(private val activity: TripFarRoundDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onFreeCall()
    }
}
