/*
 * Zero-argument callback that forwards each call to the fragment's onCallRider.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TripCallRiderAction(
    private val fragment: TripTransportInTripFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.onCallRider()
    }
}
