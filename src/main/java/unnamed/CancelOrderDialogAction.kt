/*
 * No-argument action that logs a continue-cancel-order dialog selection with an empty label
 * through the activity's tracker, then clears the dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectContinueCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class CancelOrderDialogAction(
    private val activity: TripDeliverySingleDetailActivity,
    private val state: MutableState<TripDeliverySingleDetailActivity.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        activity.appTracker.selectContinueCancelOrderDialog("")
        state.value = null
    }
}
