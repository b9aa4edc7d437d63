package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class InTripResetAction(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
    private val state: MutableState<TripDeliverySmartLogisticInTripFragment.DialogState?>,
): () -> Unit {

    override fun invoke() {
        // The fragment handles confirmation first; only then is the dialog state reset.
        fragment.callDropOffPhone()
        state.value = null
    }
}
