/*
 * Error callback that passes each received message unchanged to the activity's showErrorDialog
 * extension.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class ShowErrorDialogLambda3(val activity: PerfectRideDeliveryMultipleDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showErrorDialog(message)
    }
}
