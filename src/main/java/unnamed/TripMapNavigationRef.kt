/*
 * Holds the fragment and forwards each call to its onMapNavigation.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TripMapNavigationRef(
    private val fragment: TripTransportInTripFragment
) : () -> Unit {
    override fun invoke() = fragment.onMapNavigation()
}
