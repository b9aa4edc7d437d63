/*
 * A function object that takes a Delivery4hInformation and passes it unchanged to the activity's
 * onClickDelivery4hOrder, so it can serve as a click callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity
import xyz.be.model.Delivery4hInformation

class DeliveryOrderClickHandler(@JvmField val activity: Delivery2h4hListOrderActivity) : (Delivery4hInformation) -> Unit {
    override fun invoke(information: Delivery4hInformation) {
        activity.onClickDelivery4hOrder(information)
    }
}
