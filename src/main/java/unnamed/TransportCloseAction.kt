/*
 * Closes the transport start-error dialog: logs the close with the vehicle type and engagement id,
 * then clears the dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCloseStartError
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TransportCloseAction(
    val fragment: TripTransportInTripFragment,
    val state: MutableState<TripTransportInTripFragment.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        // A null vehicle type is reported as 0.
        fragment.appTracker.selectCloseStartError(
            fragment.customerInformation.vehicleType?.value ?: 0,
            fragment.customerInformation.engagementId
        )
        state.value = null
    }
}
