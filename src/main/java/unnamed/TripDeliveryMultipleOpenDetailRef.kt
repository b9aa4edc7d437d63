package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

/**
 * Forwards each invoke to the fragment's open-trip-detail handler.
 */
class TripDeliveryMultipleOpenDetailRef(
    private val receiver: TripDeliveryMultipleInTripFragment,
) : () -> Unit {
    override fun invoke() {
        receiver.onOpenTripDetail()
    }
}
