/*
 * No-argument callback that forwards to the far-forth in-trip fragment's onMapNavigation.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

class MapNavigationReference2(
    private val fragment: TripFarForthInTripFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onMapNavigation()
    }
}
