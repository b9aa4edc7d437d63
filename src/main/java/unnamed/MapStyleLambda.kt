package unnamed

import xyz.be.common.utils.shouldRequestLocationPermission
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.map.handler.BeMapHandler

/**
 * Applies the given style flag to the map handler, enables the user's location on the map
 * when no location permission request is needed, and toggles the fragment's map views.
 */
class MapStyleLambda(
    val handler: BeMapHandler,
    val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        handler.changeStyleOnMap(enabled)
        val ctx = fragment.context
        // With no context the location setting is left unchanged, while the style change and
        // toggleViewOnMap still run.
        if (ctx != null && !ctx.shouldRequestLocationPermission) {
            handler.enableMyLocation(enabled)
        }
        fragment.toggleViewOnMap()
    }
}
