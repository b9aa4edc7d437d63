/*
 * Ends the going-forth ride through the fragment, then clears the shared confirm-dialog state so
 * it reads null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class EndGoingForthRideAction(
    val fragment: TripFarRoundInTripFragment,
    val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>
) : () -> Unit {
    override fun invoke() {
        fragment.onEndGoingForthRide()
        state.value = null
    }
}
