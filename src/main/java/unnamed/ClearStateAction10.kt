/*
 * No-argument callback that clears the held confirm-dialog state for the far-round in-trip
 * fragment by setting its value to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ClearStateAction10(
    private val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
