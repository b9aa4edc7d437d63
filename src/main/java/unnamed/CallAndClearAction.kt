/*
 * Confirm-dialog action that calls the item's phone number through the activity, then sets the
 * shared dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity

class CallAndClearAction(
    private val activity: Delivery2h4hListOrderActivity,
    private val item: Delivery2h4hListOrderActivity.ConfirmDialogState,
    private val state: MutableState<Delivery2h4hListOrderActivity.ConfirmDialogState?>,
) : () -> Unit {
    override fun invoke() {
        activity.onActionCall(item.phoneNumber)
        state.value = null
    }
}
