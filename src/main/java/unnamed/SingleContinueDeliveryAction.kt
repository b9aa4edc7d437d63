/*
 * Handles the continue-delivery choice in the confirm dialog. It logs the choice with the
 * localized continue_delivery string as its label, then clears the dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectContinueCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class SingleContinueDeliveryAction(
  val activity: TripDeliverySingleDetailActivity,
  val confirmDialogState: MutableState<TripDeliverySingleDetailActivity.ConfirmDialogState?>
) : () -> Unit {
  override fun invoke() {
    val tracker = activity.appTracker
    // The label is read through getString, so the logged value follows the device's current
    // locale.
    tracker.selectContinueCancelOrderDialog(activity.getString(R.string.continue_delivery))
    // Clearing comes after tracking, so the activity is still used while the dialog state is set.
    confirmDialogState.value = null
  }
}
