/*
 * Zero-argument callback that resets the shared in-trip confirm-dialog state to null, so anything
 * reading that MutableState sees the cleared value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ClearTripInTripStateAction(val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
