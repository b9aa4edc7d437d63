/*
 * Closes the start-error confirm dialog of the far-round fragment. It first tracks the close with
 * the vehicle type and engagement id.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCloseStartError
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class FarRoundCloseStartErrorAction(
    private val fragment: TripFarRoundInTripFragment,
    private val state: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            // A missing vehicle type is tracked as 0.
            tracker.selectCloseStartError(
                customerInfo.vehicleType?.value ?: 0,
                customerInfo.engagementId
            )
            // Setting the Compose state to null dismisses the dialog data.
            state.value = null
        }
    }
}
