/*
 * Each call clears the in-trip confirm-dialog data by setting the held state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundClearStateCallback(private val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>) :
    () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
