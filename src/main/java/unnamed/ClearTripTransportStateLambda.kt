/*
 * Callback that dismisses the trip confirm dialog by clearing the Compose state that holds it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class ClearTripTransportStateLambda(private val state: MutableState<TripTransportInTripFragment.ConfirmDialogState?>) : Function0<Unit> {
    override fun invoke() {
        // Null means no dialog is shown.
        state.value = null
    }
}
