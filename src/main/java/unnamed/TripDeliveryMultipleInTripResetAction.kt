/*
 * Calls the fragment's callDropOffPhone with null, then sets the dialog state to null, which
 * recomposes every composable that reads that state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class TripDeliveryMultipleInTripResetAction(
    val fragment: TripDeliveryMultipleInTripFragment,
    val dialogState: MutableState<TripDeliveryMultipleInTripFragment.DialogState?>
) : () -> Unit {

    override fun invoke() {
        fragment.callDropOffPhone(null)
        dialogState.value = null
    }
}
