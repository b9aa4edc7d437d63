/*
 * Zero-argument callback that resets the delivery in-trip dialog state to null; because it is a
 * Compose MutableState, anything reading it sees the cleared value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class ClearTripStateAction(
    val state: MutableState<TripDeliverySmartLogisticInTripFragment.DialogState?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
