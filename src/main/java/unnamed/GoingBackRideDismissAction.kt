/*
 * Click handler that first starts the going-back ride on the fragment, then sets the
 * confirm-dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class GoingBackRideDismissAction(val fragment: TripFarRoundInTripFragment, val goingBackState: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>) : Function0<Unit> {
    override fun invoke() {
        fragment.onStartGoingBackRide()
        goingBackState.value = null
    }
}
