/*
 * Dismisses the in-trip dialog of a multi-delivery trip: calls the drop-off phone handler with
 * null, then clears the dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

class ResetInTripStateAction(
    private val fragment: TripDeliveryMultipleInTripFragment,
    private val state: MutableState<TripDeliveryMultipleInTripFragment.DialogState?>
) : (() -> Unit) {
    override fun invoke() {
        fragment.callDropOffPhone(null)
        state.value = null
    }
}
