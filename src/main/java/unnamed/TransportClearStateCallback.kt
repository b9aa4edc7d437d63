/*
 * Each call clears the in-trip confirm-dialog state by setting the held value to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TransportClearStateCallback(private val state: MutableState<TripTransportInTripFragment.ConfirmDialogState?>) :
    () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
