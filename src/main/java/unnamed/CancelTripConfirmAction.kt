/*
 * Confirm handler for the cancel-trip dialog: it logs the confirm choice with the app tracker,
 * then cancels the trip through the activity.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectConfirmCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class CancelTripConfirmAction(
    private val activity: TripDeliveryMultipleDetailActivity,
    private val confirmState: MutableState<TripDeliveryMultipleDetailActivity.ConfirmDialogState?>
) : () -> Unit {
    override fun invoke() {
        activity.appTracker.selectConfirmCancelOrderDialog()
        activity.doCancelTrip()
        // Clearing the state closes the dialog, and this runs only after the cancel call has been
        // made.
        confirmState.value = null
    }
}
