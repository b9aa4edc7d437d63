package unnamed

import xyz.be.driver.ui.cancel.CancelRideAdapter
import xyz.be.driver.ui.cancel.CancelRideNormalActivity

/**
 * Passes each new list of ItemCancelRide to the ride-cancel list's adapter.
 */
class CancelRideListUpdater(private val activity: CancelRideNormalActivity) : (List<ItemCancelRide>) -> Unit {
    /**
     * Does nothing if the adapter is unset or is not a CancelRideAdapter.
     */
    override fun invoke(p1: List<ItemCancelRide>) {
        (activity.uiContent.rvCancelRide.adapter as? CancelRideAdapter)?.updateData(p1)
    }

}
