/*
 * Confirm callback that calls the receiver of the drop-off item in the given dialog state, then
 * sets the dialog holder to null to close it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity

class DropOffCallClick(
  private val activity: DeliveryListActivity,
  private val dialogState: DeliveryListActivity.ConfirmDialogState,
  private val dialogStateHolder: MutableState<DeliveryListActivity.ConfirmDialogState?>,
) : Function0<Unit> {
  override fun invoke() {
    activity.onActionCallReceiver(dialogState.dropOffItem)
    dialogStateHolder.value = null
  }
}
