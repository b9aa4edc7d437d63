/*
 * Confirms the end-ride dialog of a round trip: the fragment navigates to the end-ride screen,
 * then the dialog data state is set to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

// Synthetic lambda class: () -> Unit wrapper for TripFarRoundInTripFragment::navigateToEndRideScreen()
class RoundEndRideAction(
    private val fragment: TripFarRoundInTripFragment,
    private val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>,
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToEndRideScreen()
        state.value = null
    }
}
