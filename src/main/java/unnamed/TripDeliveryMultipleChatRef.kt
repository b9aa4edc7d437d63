package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

/**
 * No-argument callback that forwards to the multiple-delivery in-trip fragment's chat handler.
 */
class TripDeliveryMultipleChatRef(private val fragment: TripDeliveryMultipleInTripFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.onChat()
    }
}
