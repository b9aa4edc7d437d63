/*
 * Calls the activity's callDropOffPhone with null, then sets the confirm dialog state to null,
 * which recomposes every composable that reads that state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class TripDeliverySingleDetailResetAction(
    val activity: TripDeliverySingleDetailActivity,
    val confirmDialogState: MutableState<TripDeliverySingleDetailActivity.ConfirmDialogState?>
) : () -> Unit {

    override fun invoke() {
        activity.callDropOffPhone(null)
        confirmDialogState.value = null
    }
}
