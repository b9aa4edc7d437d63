/*
 * Turns a click on any view into a call to the activity's onCancelRideClicked; the clicked view is
 * ignored.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.cancel.CancelRideNormalActivity

class CancelRideClickHandler(private val activity: CancelRideNormalActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.onCancelRideClicked()
    }
}
