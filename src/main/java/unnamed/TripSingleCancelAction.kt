/*
 * Calls the activity's callDropOffPhone with null, then sets the confirm dialog state to null so
 * that its readers recompose.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class TripSingleCancelAction(private val activity: TripDeliverySingleDetailActivity, private val state: MutableState<TripDeliverySingleDetailActivity.ConfirmDialogState?>) : () -> Unit {
    override fun invoke() {
        activity.callDropOffPhone(null)
        state.value = null
    }

}
