/*
 * Cancel handler on the transport screen that records a cancel-end-trip selection with the vehicle
 * type and engagement id, then clears the dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCancelEndTrip
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class TransportCancelEndTripLambda(
    private val fragment: TripTransportInTripFragment,
    private val dialogState: MutableState<TripTransportInTripFragment.ConfirmDialogState?>,
) : Function0<Unit> {
    override fun invoke() {
        // A missing vehicle type is reported as 0.
        fragment.appTracker.selectCancelEndTrip(
            fragment.customerInformation.vehicleType?.value ?: 0,
            fragment.customerInformation.engagementId
        )
        dialogState.value = null
    }
}
