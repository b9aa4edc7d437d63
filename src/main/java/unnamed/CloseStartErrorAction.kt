package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCloseStartError
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class CloseStartErrorAction(
    private val fragment: TripFarForthInTripFragment,
    private val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>,
): () -> Unit {

    override fun invoke() {
        // A missing vehicle type is reported as 0.
        fragment.appTracker.selectCloseStartError(
            fragment.customerInfo.vehicleType?.value ?: 0,
            fragment.customerInfo.engagementId
        )
        state.value = null
    }
}
