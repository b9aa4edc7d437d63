/*
 * Records a continue-cancel tracker event and then sets the confirm dialog state to null, so
 * Compose readers of that state recompose with no dialog state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectContinueCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class SmartLogisticCancelAction(private val activity: TripDeliverySmartLogisticDetailActivity, private val state: MutableState<TripDeliverySmartLogisticDetailActivity.ConfirmDialogState?>) : () -> Unit {
    override fun invoke() {
        activity.appTracker.selectContinueCancelOrderDialog("")
        state.value = null
    }

}
