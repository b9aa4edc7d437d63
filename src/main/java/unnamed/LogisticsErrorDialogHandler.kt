/*
 * Shows each error message it receives with the showErrorDialog extension on the held smart
 * logistic detail activity.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class LogisticsErrorDialogHandler(
    val activity: TripDeliverySmartLogisticDetailActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showErrorDialog(message)
    }
}
