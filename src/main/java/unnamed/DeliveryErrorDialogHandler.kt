/*
 * Shows each error message it receives through the showErrorDialog extension on the held delivery
 * detail activity.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class DeliveryErrorDialogHandler(
    val activity: TripDeliverySingleDetailActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showErrorDialog(message)
    }
}
