/*
 * Logs the cancel choice to the activity's tracker, has the activity run doCancelTrip, and only
 * after both sets the dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectConfirmCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class ConfirmCancelTripAction(
    val activity: TripDeliverySingleDetailActivity,
    val state: MutableState<TripDeliverySingleDetailActivity.ConfirmDialogState?>,
) : () -> Unit {
    override fun invoke() {
        activity.appTracker.selectConfirmCancelOrderDialog()
        activity.doCancelTrip()
        state.value = null
    }
}
