/*
 * Callback that closes the pick-up error dialog: it first reports the close to the fragment's
 * tracker with the vehicle type and engagement id, then clears the shared dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectClosePickUpError
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class ClosePickUpErrorAction(
    val fragment: TripFarForthInTripFragment,
    val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>
) : () -> Unit {
    override fun invoke() {
        // A missing vehicle type is reported as 0.
        fragment.appTracker.selectClosePickUpError(fragment.customerInfo.vehicleType?.value ?: 0, fragment.customerInfo.engagementId)
        state.value = null
    }
}
