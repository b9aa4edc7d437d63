/*
 * No-argument callback that forwards to the held delivery detail activity's
 * showCustomerInformation.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class CustomerInfoReference2(
    private val activity: PerfectRideDeliverySingleDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.showCustomerInformation()
    }
}
