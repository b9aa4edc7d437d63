package unnamed

import android.view.View
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

/**
 * Forwards the cancel button's click to the activity; the clicked view is unused.
 */
class CancelRideClick(private val activity: CancelRideWithPhotoActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onCancelRideClicked()
}
