package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

/**
 * Cancels the current trip of the captured [TripTransportDetailActivity].
 */
class CancelTripClickHandler(private val activity: TripTransportDetailActivity) : Function0<Unit> {
    override fun invoke() {
        // customerInfo is read when clicked, not when the handler is built.
        activity.doCancelTrip(activity.customerInfo)
    }
}
