/*
 * A click handler that ignores the clicked view and asks the cancel-ride activity to open photo
 * capture.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

internal class CancelRideTakePhotoClickListener(
    private val activity: CancelRideWithPhotoActivity
) : (View) -> Unit {

    override fun invoke(view: View) = activity.navigateTakePhoto()
}
