/*
 * Handles customer information for a multi-delivery trip. It always refreshes the engagement
 * status UI first. Then it ends the delivery when isDeliveryCanEndTrip is true; otherwise it
 * passes null to handleDeliveryStartResult.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment
import xyz.be.model.CustomerInformation

internal class EndDeliveryCustomerCallback(private val fragment: TripDeliveryMultipleInTripFragment) : (CustomerInformation) -> Unit {
    override fun invoke(customerInformation: CustomerInformation) {
        with(fragment) {
            updateEngagementStatusUI(customerInformation)
            if (customerInformation.isDeliveryCanEndTrip) {
                endDelivery()
            } else {
                handleDeliveryStartResult(null)
            }
        }
    }
}
