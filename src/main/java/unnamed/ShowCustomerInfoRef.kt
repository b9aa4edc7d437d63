/*
 * Callback that asks the smart-logistic trip detail activity to show its customer information.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

internal class ShowCustomerInfoRef(
    private val activity: TripDeliverySmartLogisticDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.showCustomerInformation()
    }
}
