/*
 * No-argument action that logs closing the start error with the trip's vehicle type and engagement
 * ID, then clears the confirm dialog data.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCloseStartError
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class StartErrorAction(
    private val fragment: TripFarForthInTripFragment,
    private val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>
) : () -> Unit {
    override fun invoke() {
        // A null vehicle type is logged as 0.
        fragment.appTracker.selectCloseStartError(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId
        )
        state.value = null
    }
}
