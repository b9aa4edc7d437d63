/*
 * Passes each CustomerInformation it receives, unchanged, to the TripFarRoundInTripFragment's
 * updateEngagementStatusUI, once per invocation.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment
import xyz.be.model.CustomerInformation

class FarRoundEngagementStatusListener(
    val fragment: TripFarRoundInTripFragment,
) : Function1<CustomerInformation, Unit> {
    override fun invoke(customer: CustomerInformation) {
        fragment.updateEngagementStatusUI(customer)
    }
}
