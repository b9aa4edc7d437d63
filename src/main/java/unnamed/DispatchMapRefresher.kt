/*
 * Redraws the fragment's map only when passed true: it first clears the map, then draws the
 * polyline to the drop-off from customerInfo; false does nothing.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class DispatchMapRefresher(val fragment: TripDeliveryMultipleInTripFragment) :
    (Boolean) -> Unit {
    override fun invoke(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            fragment.dispatchContainer.clearMap()
            fragment.dispatchContainer.onDrawPolylineToDropOff(fragment.customerInfo)
        }
    }
}
