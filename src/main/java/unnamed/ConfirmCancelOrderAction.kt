package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectConfirmCancelOrderDialog
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity

class ConfirmCancelOrderAction(
    private val activity: TripDeliverySmartLogisticDetailActivity,
    private val state: MutableState<TripDeliverySmartLogisticDetailActivity.ConfirmDialogState?>,
): () -> Unit {

    override fun invoke() {
        // Tracking runs first, so the event is recorded before the cancel screen opens.
        activity.appTracker.selectConfirmCancelOrderDialog()
        activity.openCancelRideScreen()
        state.value = null
    }
}
