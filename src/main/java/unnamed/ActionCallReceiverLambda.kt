/*
 * A no-argument callback that runs the activity's receiver-call action and then closes the confirm
 * dialog by clearing the dialog state it shares with the screen.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class ActionCallReceiverLambda : Function0<Unit> {
    val activity: TripDeliverySmartLogisticDetailActivity
    val state: MutableState<TripDeliverySmartLogisticDetailActivity.ConfirmDialogState?>

    constructor(activity: TripDeliverySmartLogisticDetailActivity, state: MutableState<TripDeliverySmartLogisticDetailActivity.ConfirmDialogState?>) : super() {
        this.activity = activity
        this.state = state
    }

    override fun invoke() {
        activity.onActionCallReceiver()
        // Set to null only after onActionCallReceiver returns, so the dialog hides once the action
        // has run.
        state.value = null
    }
}
