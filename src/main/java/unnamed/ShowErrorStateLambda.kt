/*
 * Error callback that fills the fragment's dialog state with an error dialog holding the given
 * message, a localized title, an OK label and the default error action.
 */
package unnamed

import androidx.compose.runtime.MutableState

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

internal class ShowErrorStateLambda(private val fragment: TripDeliverySmartLogisticInTripFragment) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        // Assigning a new state object, rather than editing fields, is what lets Compose observers
        // see the change.
        fragment.dialogState.value = TripDeliverySmartLogisticInTripFragment.DialogState(
            title = fragment.getString(xyz.be.driver.R.string.error_occur),
            message = message,
            confirmText = fragment.getString(xyz.be.common.R.string.ok),
            cancelText = "",
            action = TripDeliverySmartLogisticInTripFragment.ActionType.ERROR_DEFAULT
        )
    }
}
