/*
 * Handles the continue choice of the cancel dialog: reports it to the tracker with the
 * continue-delivery label read from string resources on each call, then sets the dialog state to
 * null without cancelling anything.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectContinueCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class ContinueCancelDialogAction(
    val activity: TripDeliveryMultipleDetailActivity,
    val state: MutableState<TripDeliveryMultipleDetailActivity.ConfirmDialogState?>,
) : () -> Unit {
    override fun invoke() {
        activity.appTracker.selectContinueCancelOrderDialog(activity.getString(R.string.continue_delivery))
        state.value = null
    }
}
