/*
 * Passes a drop-off chosen in the delivery list unchanged to the activity's onCallReceiver.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity
import xyz.be.model.DropOffInformation

class CallReceiverAction(private val activity: DeliveryListActivity) : (DropOffInformation) -> Unit {
    override fun invoke(dropOff: DropOffInformation) {
        activity.onCallReceiver(dropOff)
    }
}
