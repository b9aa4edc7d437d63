/*
 * On a click, first runs the fragment's locate action and then records a trace-level home-flow
 * tracking event for the find-current-location button.
 */
package unnamed

import android.view.View
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.ui.home.HomeFragment

class HomeLocationClickHandler(private val fragment: HomeFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.onLocateClicked()
        fragment.internalTracker.trackHomeFlow(
            "home_screen.click_find_current_location_button",
            level = TrackLevel.TRACE
        )
    }
}
