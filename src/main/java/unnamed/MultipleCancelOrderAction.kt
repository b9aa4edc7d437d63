/*
 * Handles a confirm dialog choice in two steps. It first logs the choice to the activity's tracker
 * with an empty string label. It then sets the dialog state to null, so anything reading it sees
 * no dialog.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectContinueCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class MultipleCancelOrderAction(
  val activity: TripDeliveryMultipleDetailActivity,
  val confirmDialogState: MutableState<TripDeliveryMultipleDetailActivity.ConfirmDialogState?>
) : () -> Unit {
  override fun invoke() {
    activity.appTracker.selectContinueCancelOrderDialog("")
    confirmDialogState.value = null
  }
}
