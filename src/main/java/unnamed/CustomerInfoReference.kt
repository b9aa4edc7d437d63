/*
 * Wraps the activity's showCustomerInformation call as a no-argument callback that can be passed
 * around as a lambda.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class CustomerInfoReference(
    private val activity: PerfectRideDeliveryMultipleDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.showCustomerInformation()
    }
}
