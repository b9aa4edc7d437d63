/*
 * Resets the far-round trip confirm-dialog state to null when invoked, with no other effect.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ClearStateLambda(private val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
