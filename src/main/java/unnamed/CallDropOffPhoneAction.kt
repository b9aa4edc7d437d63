/*
 * Confirm-dialog callback that dials the first drop-off's phone number, if one exists, and then
 * closes the confirm dialog.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity

class CallDropOffPhoneAction(
  private val activity: PerfectRideDeliveryMultipleDetailActivity,
  private val dialogState: MutableState<PerfectRideDeliveryMultipleDetailActivity.ConfirmDialogState?>,
) : Function0<Unit> {
  override fun invoke() {
    activity.customerInformation.firstDropOffInformation.dropOffPhoneNo?.let {
      activity.callPhoneNumber(it)
    }
    // This runs even when there is no number, so the dialog always closes.
    dialogState.value = null
  }
}
