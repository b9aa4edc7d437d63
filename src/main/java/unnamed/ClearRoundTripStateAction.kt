package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ClearRoundTripStateAction(
    private val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>,
): () -> Unit {

    /**
     * Only resets the dialog data to null; no fragment call happens.
     */
    override fun invoke() {
        state.value = null
    }
}
