/*
 * No-argument action that calls callDropOffPhone with a null argument on the held activity, then
 * sets the confirm dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class ResetMultipleDetailAction(
    private val activity: TripDeliveryMultipleDetailActivity,
    private val state: MutableState<TripDeliveryMultipleDetailActivity.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        activity.callDropOffPhone(null)
        state.value = null
    }
}
