/*
 * Dials the first drop-off phone number when the activity has one, then clears the shared
 * confirm-dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class CallDropOffLambda(private val activity: PerfectRideDeliveryMultipleDetailActivity, private val state: MutableState<PerfectRideDeliveryMultipleDetailActivity.ConfirmDialogState?>) : () -> Unit {
    override fun invoke() {
        activity.customerInformation.firstDropOffInformation.dropOffPhoneNo?.let {
            activity.callPhoneNumber(it)
        }
        // Runs whether or not a number was found, so the dialog state is reset either way.
        state.value = null
    }
}
