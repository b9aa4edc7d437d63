package unnamed

import xyz.be.driver.ui.home.HomeFragment

class HomeRouteAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        // With a customer and routing off, focus the next point. Otherwise focus the current or
        // own location.
        fragment.getCurrentCustomer()?.let {
            if (!fragment.getHomeViewModel().enableRoute) {
                fragment.focusLatLngs(fragment.getHomeViewModel().getNextPointLatLng(it))
            } else {
                fragment.focusCurrentOrMyLocation(showInsets = true)
            }
        } ?: fragment.focusCurrentOrMyLocation(showInsets = true)
    }
}
