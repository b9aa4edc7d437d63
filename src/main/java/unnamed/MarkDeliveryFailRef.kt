/*
 * Callback that passes a chosen failure reason to the fail-delivery activity's markDeliveryFail.
 */
package unnamed

import xyz.be.driver.ui.fail_delivery.FailDeliveryActivity
import xyz.be.model.Reason

class MarkDeliveryFailRef(
    private val activity: FailDeliveryActivity,
) : Function1<Reason, Unit> {
    override operator fun invoke(reason: Reason) {
        activity.markDeliveryFail(reason)
    }
}
