/*
 * Callback that sets the single-delivery dialog state to null, so Compose readers of this state
 * recompose with no dialog.
 */
package unnamed

import androidx.compose.runtime.MutableState

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class ClearTripStateLambda(private val state: MutableState<TripDeliverySingleInTripFragment.DialogState?>) :
    Function0<Unit> {
    override fun invoke() {
        state.value = null
    }
}
