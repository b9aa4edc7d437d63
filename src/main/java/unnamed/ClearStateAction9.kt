/*
 * A no-argument callback that resets the in-trip fragment's confirm dialog state to null, and
 * Compose code that reads that state recomposes on the change.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

/** Clears the held state. */
class ClearStateAction9(
    private val state: MutableState<TripTransportInTripFragment.ConfirmDialogState?>,
) : () -> Unit {

    override fun invoke() {
        state.value = null
    }
}
