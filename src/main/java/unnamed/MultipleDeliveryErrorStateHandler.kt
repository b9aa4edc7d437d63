/*
 * Turns an error message into an error dialog state on the multiple-delivery in-trip fragment by
 * assigning a new DialogState to its dialogState value.
 */
package unnamed

import xyz.be.common.R as CommonR
import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment

internal class MultipleDeliveryErrorStateHandler(
        private val fragment: TripDeliveryMultipleInTripFragment
) : (String) -> Unit {

    override fun invoke(message: String) {
        // The message is used as given, with only the title and confirm text localized; cancelText
        // is empty and the action is ERROR_DEFAULT.
        fragment.dialogState.value = TripDeliveryMultipleInTripFragment.DialogState(
                title = fragment.getString(R.string.error_occur),
                message = message,
                confirmText = fragment.getString(CommonR.string.ok),
                cancelText = "",
                action = TripDeliveryMultipleInTripFragment.ActionType.ERROR_DEFAULT)
    }
}
