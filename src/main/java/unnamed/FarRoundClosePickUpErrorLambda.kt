/*
 * Dismiss handler that records a close-pick-up-error selection on the fragment's tracker, with
 * vehicle type and engagement id, then clears the dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectClosePickUpError
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundClosePickUpErrorLambda(
    private val fragment: TripFarRoundInTripFragment,
    private val dialogState: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>,
) : Function0<Unit> {
    override fun invoke() {
        // A missing vehicle type is reported as 0.
        fragment.tracker.selectClosePickUpError(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId
        )
        dialogState.value = null
    }
}
