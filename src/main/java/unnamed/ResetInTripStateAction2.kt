/*
 * No-argument action that calls callDropOffPhone on the held smart-logistic fragment, then clears
 * the dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class ResetInTripStateAction2(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
    private val state: MutableState<TripDeliverySmartLogisticInTripFragment.DialogState?>,
) : () -> Unit {
    override fun invoke() {
        fragment.callDropOffPhone()
        state.value = null
    }
}
