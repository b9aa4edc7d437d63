/*
 * Adapts a one-argument callback to the fail-delivery activity and ignores the BaseData value it
 * receives.
 */
package unnamed

import xyz.be.driver.ui.fail_delivery.FailDeliveryActivity
import xyz.be.model.BaseData

class FailDeliveryHandler(val activity: FailDeliveryActivity) : (BaseData) -> Unit{
    override fun invoke(data: BaseData) {
        activity.handleDeliveryFailed()
    }
}
