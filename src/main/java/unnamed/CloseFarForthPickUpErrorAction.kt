/*
 * Reports the pick-up error close to the app tracker, then clears the shared confirm-dialog state
 * to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectClosePickUpError
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class CloseFarForthPickUpErrorAction(
    val fragment: TripFarForthInTripFragment,
    val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>
) : () -> Unit {
    override fun invoke() {
        fragment.appTracker.selectClosePickUpError(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId
        )
        state.value = null
    }
}
