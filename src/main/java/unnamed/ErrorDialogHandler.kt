/*
 * Forwards a message to the detail activity's error-dialog extension, so callers can pass it as a
 * String callback.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity

class ErrorDialogHandler(
    private val activity: PerfectRideTransportDetailActivity,
) : (String) -> Unit {

    override fun invoke(message: String) {
        activity.showErrorDialog(message)
    }
}
