/*
 * Cancels the home fragment's locationTimer whenever the map reports a drag, and ignores the drag
 * when no timer is set.
 */
package xyz.be.driver.ui.home.map

import xyz.be.driver.ui.map.MapView

class MapHomeDragCallback(private val homeFragment: MapHomeFragment) : MapView.IDragCallback {
    override fun onDrag() {
        homeFragment.locationTimer?.onCancel()
    }
}
