/*
 * Adapts the multiple-delivery detail activity's trip cancellation into a no-argument function
 * that calls doCancelTrip.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class CancelTripAction2(private val activity: TripDeliveryMultipleDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.doCancelTrip()
    }
}
