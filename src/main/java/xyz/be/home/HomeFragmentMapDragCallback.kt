/*
 * On each map drag, cancels the fragment's interval timer if one exists.
 */
package xyz.be.home

import xyz.be.driver.ui.map.MapView

class HomeFragmentMapDragCallback(
        private val fragment: HomeFragment
) : MapView.IDragCallback {
    override fun onDrag() {
        fragment.intervalTimer?.onCancel()
    }
}
