/*
 * Handles the cancel choice of the far-forth in-trip confirm dialog: it reports the
 * cancel-end-trip selection through the fragment's app tracker and then hides the dialog by
 * clearing its state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCancelEndTrip
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class CancelEndTripFarForthLambda : Function0<Unit> {
    val fragment: TripFarForthInTripFragment
    val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>

    constructor(fragment: TripFarForthInTripFragment, state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>) : super() {
        this.fragment = fragment
        this.state = state
    }

    override fun invoke() {
        // A missing vehicle type is reported as 0, so the event is still sent with the trip's
        // engagement id.
        fragment.appTracker.selectCancelEndTrip(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId
        )
        state.value = null
    }
}
