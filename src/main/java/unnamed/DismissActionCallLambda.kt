/*
 * Dialog callback that runs the activity's onActionCallReceiver handler and then sets the shared
 * confirm-dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

internal class DismissActionCallLambda(
    private val activity: TripDeliverySmartLogisticDetailActivity,
    private val state: MutableState<TripDeliverySmartLogisticDetailActivity.ConfirmDialogState?>,
) : () -> Unit {
    override fun invoke() {
        activity.onActionCallReceiver()
        // Cleared only after the handler, so if onActionCallReceiver reads this state it still
        // sees the old value.
        state.value = null
    }
}
