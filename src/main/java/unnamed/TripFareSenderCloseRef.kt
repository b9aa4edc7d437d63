/*
 * Calls the multiple-delivery detail activity's onCloseTripFareSender each time it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class TripFareSenderCloseRef(private val activity: TripDeliveryMultipleDetailActivity) : () -> Unit {

    override fun invoke() {
        activity.onCloseTripFareSender()
    }
}
