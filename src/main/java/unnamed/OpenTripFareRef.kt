/*
 * No-argument callback that calls the detail activity's onOpenTripFare on each invoke.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class OpenTripFareRef(
    private val receiver: TripFarForthDetailActivity,
) : () -> Unit {
    override fun invoke() {
        receiver.onOpenTripFare()
    }
}
