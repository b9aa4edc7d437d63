/*
 * Callback that resets the TripDeliverySmartLogisticInTripFragment dialog state by setting the
 * shared state to null each time it runs.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

class ResetSmartLogisticInTripStateLambda(
	val state: MutableState<TripDeliverySmartLogisticInTripFragment.DialogState?>
) : () -> Unit {
	override fun invoke() {
		state.value = null
	}
}
