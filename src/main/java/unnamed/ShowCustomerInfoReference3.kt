/*
 * Zero-argument callback that forwards to the fragment's showCustomerInformation when invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class ShowCustomerInfoReference3(
    private val fragment: TripDeliveryMultipleInTripFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showCustomerInformation()
    }
}
