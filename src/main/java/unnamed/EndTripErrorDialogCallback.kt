package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

/**
 * OK of the retry dialog after a failed end-trip rating: ends the delivery again.
 */
class EndTripErrorDialogCallback(private val fragment: TripDeliveryMultipleInTripFragment) : () -> Unit {
    override fun invoke() {
        fragment.endDelivery()
    }
}
