/*
 * Callback that forwards to the far-round detail activity's open-trip-fare handler.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class OpenTripFareAction(private val activity: TripFarRoundDetailActivity) : Function0<Unit> {
    override fun invoke() {
     activity.onOpenTripFare()
    }
}
