/*
 * A zero-argument function object that forwards each call to the activity's onCancelTrip.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class FarRoundCancelTripReference(private val activity: TripFarRoundDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onCancelTrip()
    }
}
