/*
 * Clears the far-round confirm dialog by setting its state to null whenever this action is
 * invoked.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ClearFarRoundStateAction(
    val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>,
) : (() -> Unit) {
    override fun invoke() {
        state.value = null
    }
}
