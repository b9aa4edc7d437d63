/*
 * Callback that dials the first drop-off's phone number, when one is set, and then clears the
 * confirm dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity
import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity.ConfirmDialogState

class CallDropOffPhoneAction2(
    private val activity: PerfectRideDeliverySingleDetailActivity,
    private val state: MutableState<ConfirmDialogState?>,
) : Function0<Unit> {
    override operator fun invoke() {
        activity.customerInformation.firstDropOffInformation.dropOffPhoneNo?.let { phoneNo ->
            activity.callPhoneNumber(phoneNo)
        }
        // This runs even when there is no phone number, so the dialog is dismissed either way.
        state.value = null
    }
}
