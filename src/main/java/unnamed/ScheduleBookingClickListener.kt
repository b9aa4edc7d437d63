/*
 * Click handler that forwards the click to the home screen's schedule-booking view.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.home.HomeFragment

class ScheduleBookingClickListener(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onClickScheduleBookingView()
    }

}
