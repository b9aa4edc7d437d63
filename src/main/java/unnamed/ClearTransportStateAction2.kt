/*
 * Clears the transport confirm dialog by setting its state to null whenever this action is
 * invoked.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class ClearTransportStateAction(
    val state: MutableState<TripTransportInTripFragment.ConfirmDialogState?>,
) : (() -> Unit) {
    override fun invoke() {
        state.value = null
    }
}
