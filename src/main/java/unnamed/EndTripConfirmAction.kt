/*
 * Confirm action for the far-forth end-trip dialog: it records a tracking event, navigates to the
 * end-ride screen, then clears the dialog state, in that order.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectConfirmEndTrip
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class EndTripConfirmAction(
    private val fragment: TripFarForthInTripFragment,
    private val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>,
) : () -> Unit {
    override fun invoke() {
        // A missing vehicle type is reported as 0; for example, a null vehicleType sends
        // selectConfirmEndTrip(0, engagementId).
        fragment.appTracker.selectConfirmEndTrip(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId,
        )

        fragment.navigateToEndRideScreen()
        // Cleared last, after navigation has been started.
        state.value = null
    }
}
