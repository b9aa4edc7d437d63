/*
 * Clears the confirm dialog by setting the shared state to null, so no dialog state stays set.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class ClearTransportStateAction(
    @JvmField val confirmDialogState: MutableState<TripTransportInTripFragment.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        confirmDialogState.value = null
    }
}
