/*
 * Observer that shows the loading layout while isRunning is true and sets it to GONE otherwise.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

internal class LoadingVisibilityObserver(private val activity: CancelRideWithPhotoActivity) :
    (Boolean) -> Unit {
    override fun invoke(isRunning: Boolean) {
        activity.binding.layoutLoading.visibility = if (isRunning) View.VISIBLE else View.GONE
    }
}
