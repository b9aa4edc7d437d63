/*
 * One-argument callback that shows each received message string in an error dialog over the
 * transport detail activity.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity

class ShowErrorDialogLambda(
    private val activity: TripTransportDetailActivity,
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        activity.showErrorDialog(message)
    }
}
