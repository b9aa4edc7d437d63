package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity

class ClearDetailStateAction(
    private val activity: TripDeliverySingleDetailActivity,
    private val state: MutableState<TripDeliverySingleDetailActivity.ConfirmDialogState?>,
): () -> Unit {

    override fun invoke() {
        // callDropOffPhone gets null first; the dialog state is reset afterwards.
        activity.callDropOffPhone(null)
        state.value = null
    }
}
