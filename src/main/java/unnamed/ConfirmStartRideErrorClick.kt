/*
 * Handles confirming the transport start-ride error. It logs the close with the app tracker, then
 * nulls the shared dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCloseStartError
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class ConfirmStartRideErrorClick(
    private val fragment: TripTransportInTripFragment,
    private val confirmDialogState: MutableState<TripTransportInTripFragment.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        fragment.appTracker.selectCloseStartError(
            fragment.customerInformation.vehicleType?.value ?: 0,
            fragment.customerInformation.engagementId
        )
        // Nulling the caller's MutableState clears the dialog state that the Compose UI reads.
        confirmDialogState.value =
            null
    }
}
