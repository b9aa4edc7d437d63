/*
 * Dismisses the multi-delivery confirm dialog by passing null to the drop-off phone call, then
 * clearing the dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class ResetDeliveryStateAction(
    private val activity: TripDeliveryMultipleDetailActivity,
    private val state: MutableState<TripDeliveryMultipleDetailActivity.ConfirmDialogState?>
) : (() -> Unit) {
    override fun invoke() {
        activity.callDropOffPhone(null)
        state.value = null
    }
}
