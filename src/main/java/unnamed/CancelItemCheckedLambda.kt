/*
 * Forwards a checked CancelRideItem to the adapter of the activity's rvCancelRide list; nothing
 * happens if that adapter is missing or not a CancelRideAdapter.
 */
package unnamed

import xyz.be.driver.ui.cancel.CancelRideAdapter
import xyz.be.driver.ui.cancel.CancelRideItem
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity

internal class CancelItemCheckedLambda(private val activity : CancelRideWithPhotoActivity) : ((CancelRideItem) -> Unit) {
    override fun invoke(item: CancelRideItem) {
        val adapter = activity.uiContent.rvCancelRide.adapter as? CancelRideAdapter
        adapter?.onItemChecked(item)
    }
}
