/*
 * Callback that finishes the end-ride delivery activity only when the error data is marked
 * critical; otherwise it does nothing.
 */
package unnamed

import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity

class FinishIfCriticalAction(
    private val data: ErrorData,
    private val activity: EndRideDeliveryServiceActivity,
) : Function0<Unit> {
    override operator fun invoke() {
        if (data.critical) {
            activity.finish()
        }
    }
}
