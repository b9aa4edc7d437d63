/*
 * Dismisses the far-round confirm dialog by resetting its shared Compose state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ClearFarRoundStateAction(val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
