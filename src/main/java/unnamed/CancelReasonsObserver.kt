package unnamed

import xyz.be.driver.ui.cancel.CancelRideAdapter
import xyz.be.driver.ui.cancel.CancelRideItem
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

/**
 * Shows the fetched reasons in the list; nothing happens if the list has no CancelRideAdapter.
 */
class CancelReasonsObserver(private val activity: CancelRideWithPhotoActivity) : (List<CancelRideItem>) -> Unit {
    override fun invoke(reasons: List<CancelRideItem>) {
        (activity.uiContent.rvCancelRide.adapter as? CancelRideAdapter)?.updateData(reasons)
    }
}
