/*
 * Clears the transport in-trip confirm dialog by setting the shared Compose state to null when
 * invoked.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TransportResetStateAction(private val state: MutableState<TripTransportInTripFragment.ConfirmDialogState?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
