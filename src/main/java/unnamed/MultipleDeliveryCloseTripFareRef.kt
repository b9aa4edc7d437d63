/*
 * Calls the multiple-delivery detail activity's onCloseTripFareRecipient when invoked as a () ->
 * Unit callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class MultipleDeliveryCloseTripFareRef(private val activity: PerfectRideDeliveryMultipleDetailActivity) :
    () -> Unit {

    override fun invoke() {
        activity.onCloseTripFareRecipient()
    }
}
