/*
 * Shows the activity's loading layout while loading is true, and otherwise sets it to GONE so it
 * takes no space.
 */
package unnamed

import android.view.View

import xyz.be.driver.ui.cancel.CancelRideNormalActivity

class CancelRideLoadingObserver(private val activity: CancelRideNormalActivity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        activity.uiBinding.layoutLoading.visibility =  if (isLoading) View.VISIBLE else View.GONE
    }
}
