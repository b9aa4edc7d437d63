/*
 * Callback that closes the fail-delivery screen by finishing its activity.
 */
package unnamed

import xyz.be.driver.ui.fail_delivery.FailDeliveryActivity

class FinishActivityLambda2(private val activity: FailDeliveryActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
