/*
 * One-argument function adapter that passes each CustomerInformation it receives, unchanged, to
 * the activity's updateEngagementStatusUi, so the activity can be supplied wherever such a
 * callback is expected.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity
import xyz.be.model.CustomerInformation

class EngagementStatusLambda(
    private val activity: TripFarRoundDetailActivity,
) : Function1<CustomerInformation, Unit> {
    override fun invoke(customerInformation: CustomerInformation) {
        activity.updateEngagementStatusUi(customerInformation)
    }
}
