/*
 * Runs the fragment's receiver-call action, then sets the dialog state to null so that Compose
 * readers of it recompose.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class TripSingleCallAction(private val fragment: TripDeliverySingleInTripFragment, private val state: MutableState<TripDeliverySingleInTripFragment.DialogState?>) : () -> Unit {
    public override fun invoke() {
        fragment.onActionCallReceiver()
        state.value = null
    }

}
