/*
 * Confirm click for ending a transport trip: logs the confirmation, navigates to the end-ride
 * screen, then clears the dialog state so it holds null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectConfirmEndTrip
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class EndTripClickAction(
    private val fragment: TripTransportInTripFragment,
    private val state: MutableState<TripTransportInTripFragment.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        val appTracker = fragment.appTracker
        val vehicleTypeValue = fragment.customerInformation.vehicleType?.value
        // A missing vehicle type is logged as 0, alongside the customer's engagement id.
        appTracker.selectConfirmEndTrip(
            vehicleTypeValue ?: 0,
            fragment.customerInformation.engagementId
        )
        fragment.navigateToEndRideScreen()
        state.value = null
    }
}
