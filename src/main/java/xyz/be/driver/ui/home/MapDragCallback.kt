/*
 * Cancels the fragment's action timer, if there is one, on each map drag.
 */
package xyz.be.driver.ui.home

import xyz.be.driver.ui.map.MapView

class MapDragCallback(private val fragment: HomeFragment) : MapView.IDragCallback {
    override fun onDrag() {
        fragment.actionTimer?.onCancel()
    }
}
