/*
 * Forwards a call-rider action to the far-round detail activity's onCallRider.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class FarRoundCallRiderAction(private val activity: TripFarRoundDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onCallRider()
    }
}
