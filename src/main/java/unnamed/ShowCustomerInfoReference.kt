/*
 * Forwards the call to the activity's showCustomerInformation, so it can be passed as a plain
 * callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class ShowCustomerInfoReference(private val activity: TripDeliveryMultipleDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.showCustomerInformation()
    }

}
