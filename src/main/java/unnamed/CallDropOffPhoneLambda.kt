/*
 * Click handler that dials the first drop-off phone number of the activity's customer when one is
 * set, then closes the confirm dialog.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class CallDropOffPhoneLambda(
    private val activity: PerfectRideDeliverySingleDetailActivity,
    private val dialogState: MutableState<PerfectRideDeliverySingleDetailActivity.ConfirmDialogState?>,
) : Function0<Unit> {
    override fun invoke() {
        val phone = activity.customerInformation.firstDropOffInformation.dropOffPhoneNo
        if (phone != null) {
            activity.callPhoneNumber(phone)
        }
        // Cleared even when there is no number, so the dialog closes either way.
        dialogState.value = null
    }
}
