/*
 * Resets a Compose state that holds confirm-dialog data to null. Writing the state recomposes
 * anything that reads it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ClearTripSheetStateLambda(
    val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>,
) : () -> Unit {

    override fun invoke() {
        state.value = null
    }
}
