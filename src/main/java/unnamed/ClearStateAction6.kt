/*
 * Sets the shared dialog state to null on each call, so Compose readers of that state see no
 * dialog data.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class ClearStateAction6(
    val state: MutableState<TripDeliverySmartLogisticInTripFragment.DialogState?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
