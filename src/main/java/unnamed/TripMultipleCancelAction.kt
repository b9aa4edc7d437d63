/*
 * Calls the fragment's callDropOffPhone with null, then sets the dialog state to null so that
 * Compose readers of it recompose.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class TripMultipleCancelAction(private val fragment: TripDeliveryMultipleInTripFragment, private val state: MutableState<TripDeliveryMultipleInTripFragment.DialogState?>) : () -> Unit {
    override fun invoke() {
        fragment.callDropOffPhone(null)
        state.value = null
    }

}
