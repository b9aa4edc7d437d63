/*
 * Callback that first reports an action call to the fragment and only then resets the shared
 * dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class ClearFragmentActionLambda(
	val fragment: TripDeliverySingleInTripFragment,
	val state: MutableState<TripDeliverySingleInTripFragment.DialogState?>
) : () -> Unit {
	override fun invoke() {
		fragment.onActionCallReceiver()
		state.value = null
	}
}
