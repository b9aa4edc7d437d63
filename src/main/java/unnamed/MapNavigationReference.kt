/*
 * No-argument callback that forwards to onMapNavigation on the held single-delivery in-trip
 * fragment.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class MapNavigationReference(
    private val fragment: TripDeliverySingleInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onMapNavigation()
    }
}
