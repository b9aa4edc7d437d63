/*
 * Dismiss action for the fragment's confirm dialog: it logs a close-pick-up-error selection to the
 * tracker and then clears the dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectClosePickUpError
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundClosePickUpErrorAction(
    val fragment: TripFarRoundInTripFragment,
    val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>
) : () -> Unit {
    override fun invoke() {
        // A missing vehicle type is reported as 0.
        fragment.tracker.selectClosePickUpError(fragment.customerInfo.vehicleType?.value ?: 0, fragment.customerInfo.engagementId)
        state.value = null
    }
}
