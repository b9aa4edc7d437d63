/*
 * Dismiss action for the transport fragment's confirm dialog: it logs a close-pick-up-error
 * selection to appTracker and then sets the dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectClosePickUpError
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TransportClosePickUpErrorAction(
    val fragment: TripTransportInTripFragment,
    val state: MutableState<TripTransportInTripFragment.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        // A null vehicle type is sent as 0.
        fragment.appTracker.selectClosePickUpError(fragment.customerInformation.vehicleType?.value ?: 0, fragment.customerInformation.engagementId)
        state.value = null
    }
}
