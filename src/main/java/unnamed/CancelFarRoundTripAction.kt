/*
 * Zero-argument callback that cancels the activity's trip, passing the activity's own customer
 * info.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class CancelFarRoundTripAction(val activity: TripFarRoundDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.doCancelTrip(activity.getCustomerInfo())
    }
}
