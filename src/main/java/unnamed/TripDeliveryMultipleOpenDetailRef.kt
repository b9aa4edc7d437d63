package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

/**
 * Forwards each invoke to the fragment's open-trip-detail handler through its accessor.
 */
class TripDeliveryMultipleOpenDetailRef(
    private val receiver: TripDeliveryMultipleInTripFragment,
) : () -> Unit {
    override fun invoke() {
        TripDeliveryMultipleInTripFragment.accessOnOpenTripDetail(receiver)
    }
}
