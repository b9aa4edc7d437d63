/*
 * Callback bound to one ErrorData: when called, it finishes the activity only if that error is
 * critical and otherwise does nothing.
 */
package unnamed

import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.endride.EndRideTransportServiceActivity

class FinishIfCriticalLambda(
    private val error: ErrorData,
    private val activity: EndRideTransportServiceActivity,
) : () -> Unit {
    override fun invoke() {
        if (error.critical) {
            activity.finish()
        }
    }
}
