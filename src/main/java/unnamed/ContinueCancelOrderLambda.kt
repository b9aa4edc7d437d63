/*
 * Confirm-dialog callback that records the continue-delivery choice with the activity's app
 * tracker, then resets the dialog state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectContinueCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class ContinueCancelOrderLambda(
	val activity: TripDeliverySmartLogisticDetailActivity,
	val state: MutableState<TripDeliverySmartLogisticDetailActivity.ConfirmDialogState?>
) : () -> Unit {
	override fun invoke() {
		// The tracked label comes from the localized continue_delivery string resource, so the
		// recorded value follows the device language.
		activity.appTracker.selectContinueCancelOrderDialog(activity.getString(R.string.continue_delivery))
		state.value = null
	}
}
