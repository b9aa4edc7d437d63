/*
 * Handles closing the far-round start error dialog: it logs the close with the tracker, then
 * clears the dialog data that the caller shares.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCloseStartError
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class CancelTripClick(
    private val fragment: TripFarRoundInTripFragment,
    private val confirmDialogData: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>
) : () -> Unit {
    override fun invoke() {
        fragment.tracker.selectCloseStartError(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId
        )
        // Runs after tracking, so the event is logged before the dialog data is dropped.
        confirmDialogData.value = null
    }
}
