/*
 * Handles the cancel choice of the far-round in-trip confirm dialog: it reports the
 * cancel-end-trip selection through the fragment's tracker, then clears the dialog state so the
 * dialog closes.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCancelEndTrip
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class CancelEndTripFarRoundLambda : Function0<Unit> {
    val fragment: TripFarRoundInTripFragment
    val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>

    constructor(fragment: TripFarRoundInTripFragment, state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>) : super() {
        this.fragment = fragment
        this.state = state
    }

    override fun invoke() {
        // When vehicleType is null, 0 is sent in its place alongside the engagement id.
        fragment.tracker.selectCancelEndTrip(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId
        )
        state.value = null
    }
}
