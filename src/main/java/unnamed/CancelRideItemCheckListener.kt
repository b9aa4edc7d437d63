/*
 * Passes a checked cancel-ride item to the list adapter's onItemChecked; if the adapter is missing
 * or is not a CancelRideAdapter, nothing happens.
 */
package unnamed

import xyz.be.driver.ui.cancel.CancelRideAdapter
import xyz.be.driver.ui.cancel.CancelRideItem
import xyz.be.driver.ui.cancel.CancelRideNormalActivity

class CancelRideItemCheckListener(val activity: CancelRideNormalActivity) : (CancelRideItem) -> Unit {

    override fun invoke(item: CancelRideItem) {
        (activity.uiContent.rvCancelRide.adapter as? CancelRideAdapter)?.onItemChecked(item)
    }
}
