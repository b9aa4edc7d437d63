/*
 * Supplies the in-trip transport fragment's open-trip-detail handler as a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TransportOpenDetailRef(
    private val fragment: TripTransportInTripFragment,
) : () -> Unit {
    override fun invoke() = fragment.onOpenTripDetail()
}
