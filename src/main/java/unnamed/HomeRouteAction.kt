/*
 * Refocuses the home map on the current customer's next point when routing is off; otherwise, or
 * with no current customer, on the current or own location.
 */
package unnamed

import xyz.be.driver.ui.home.HomeFragment

class HomeRouteAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getCurrentCustomer()?.let {
            if (!fragment.homeViewModel.enableRoute) {
                fragment.focusLatLngs(fragment.homeViewModel.getNextPointLatLng(it))
            } else {
                fragment.focusCurrentOrMyLocation(shouldFocusPrimaryLocations = true)
            }
        } ?: fragment.focusCurrentOrMyLocation(shouldFocusPrimaryLocations = true)
    }
}
