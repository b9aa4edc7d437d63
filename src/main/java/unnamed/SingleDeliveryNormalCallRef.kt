/*
 * A no-argument function object that calls the activity's onNormalCall each time it is invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class SingleDeliveryNormalCallRef(private val activity: TripDeliverySingleDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.onNormalCall()
    }
}
