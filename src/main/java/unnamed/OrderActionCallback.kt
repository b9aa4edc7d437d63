/*
 * Runs the confirm step of an order dialog: passes the order's phone number to the activity's
 * onActionCall, then sets the shared dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity

// Synthetic lambda class: () -> Unit wrapper for Delivery2h4hListOrderActivity.onActionCall
class OrderActionCallback(
    private val activity: Delivery2h4hListOrderActivity,
    private val order: Delivery2h4hListOrderActivity.ConfirmDialogState,
    private val state: MutableState<Delivery2h4hListOrderActivity.ConfirmDialogState?>,
) : () -> Unit {
    override fun invoke() {
        activity.onActionCall(order.phoneNumber)
        // Reset after the call, so the state no longer holds this order.
        state.value = null
    }
}
