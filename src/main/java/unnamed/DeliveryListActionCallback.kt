/*
 * A confirm-dialog action that passes the item's drop-off entry to the activity's receiver-call
 * handler and then clears the dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity

class DeliveryListActionCallback(private val activity: DeliveryListActivity, private val item: DeliveryListActivity.ConfirmDialogState, private val state: MutableState<DeliveryListActivity.ConfirmDialogState?>) : () -> Unit {
    override fun invoke() {
        activity.onActionCallReceiver(item.dropOffItem)
        state.value = null
    }
}
