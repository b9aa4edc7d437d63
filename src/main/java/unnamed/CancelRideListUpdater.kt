package unnamed

import xyz.be.driver.ui.cancel.CancelRideAdapter
import xyz.be.driver.ui.cancel.CancelRideItem
import xyz.be.driver.ui.cancel.CancelRideNormalActivity

/**
 * Passes each new list of CancelRideItem to the ride-cancel list's adapter.
 */
class CancelRideListUpdater(private val activity: CancelRideNormalActivity) : (List<CancelRideItem>) -> Unit {
    /**
     * Does nothing if the adapter is unset or is not a CancelRideAdapter.
     */
    override fun invoke(items: List<CancelRideItem>) {
        (activity.uiContent.rvCancelRide.adapter as? CancelRideAdapter)?.updateData(items)
    }

}
