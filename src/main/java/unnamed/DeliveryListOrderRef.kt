/*
 * Forwards a chosen drop-off to the delivery list activity's onDeliveryThisOrder, as a
 * (DropOffInformation) -> Unit function.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity
import xyz.be.model.DropOffInformation

class DeliveryListOrderRef(private val activity: DeliveryListActivity) :
    (DropOffInformation) -> Unit {
    override fun invoke(dropOffInformation: DropOffInformation) {
        activity.onDeliveryThisOrder(dropOffInformation)
    }
}
