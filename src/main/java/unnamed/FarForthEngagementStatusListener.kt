/*
 * Passes each CustomerInformation it receives, unchanged, to the TripFarForthInTripFragment's
 * updateEngagementStatusUI, once per invocation.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment
import xyz.be.model.CustomerInformation

class FarForthEngagementStatusListener(
    val fragment: TripFarForthInTripFragment,
) : Function1<CustomerInformation, Unit> {
    override fun invoke(customer: CustomerInformation) {
        fragment.updateEngagementStatusUI(customer)
    }
}
