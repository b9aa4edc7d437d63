/*
 * Sets the held dialog state of the multiple-delivery in-trip fragment to null each time it is
 * invoked.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class ClearMultiTripStateAction(private val state: MutableState<TripDeliveryMultipleInTripFragment.DialogState?>) : () -> Unit {

    override fun invoke() {
        state.value = null
    }
}
