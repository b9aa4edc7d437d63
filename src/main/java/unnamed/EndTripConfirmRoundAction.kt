/*
 * Confirm action for the far-round end-trip dialog: it sends a tracking event, navigates to the
 * end-ride screen, then clears the shared dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectConfirmEndTrip
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class EndTripConfirmRoundAction(
    private val fragment: TripFarRoundInTripFragment,
    private val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>,
) : () -> Unit {
    override fun invoke() {
        // With no vehicle type the event carries 0; for example, vehicleType null gives
        // selectConfirmEndTrip(0, engagementId).
        fragment.tracker.selectConfirmEndTrip(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId,
        )

        fragment.navigateToEndRideScreen()
        // The dialog state is cleared only after navigation is requested.
        state.value = null
    }
}
