/*
 * Closes the FailDeliveryActivity when invoked.
 */
package unnamed

import xyz.be.driver.ui.fail_delivery.FailDeliveryActivity

class FinishActivityLambda3(
    val activity: FailDeliveryActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
