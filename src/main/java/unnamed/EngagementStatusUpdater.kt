/*
 * Callback that receives customer information and passes it to the in-trip transport fragment,
 * which refreshes its engagement status UI.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment
import xyz.be.model.CustomerInformation

class EngagementStatusUpdater(private val fragment: TripTransportInTripFragment) : Function1<CustomerInformation, Unit> {
    override fun invoke(customerInformation: CustomerInformation) {
        fragment.updateEngagementStatusUI(customerInformation)
    }
}
