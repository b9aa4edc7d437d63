package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity

/** Calls the receiver of the drop-off and clears the dialog state. */
class DropOffActionCallback(
    val activity: DeliveryListActivity,
    val info: DeliveryListActivity.ConfirmDialogState,
    val state: MutableState<DeliveryListActivity.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        // Uses the captured info rather than state, so the drop-off item is still available after
        // the state is cleared.
        activity.onActionCallReceiver(info.dropOffItem)
        // Cleared only after the receiver call returns.
        state.value = null
    }
}
