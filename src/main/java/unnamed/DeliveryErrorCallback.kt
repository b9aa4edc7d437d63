/*
 * Shows an error dialog in the single-delivery fragment by replacing its dialog state. The new
 * state holds a localized error title, the given message, a localized OK label and the
 * ERROR_DEFAULT action, so observers of dialogState redraw the dialog from it.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment.DialogAction
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment.DialogState

class DeliveryErrorCallback(private val fragment: TripDeliverySingleInTripFragment) :
    (String) -> Unit {
    override fun invoke(message: String) {
        with(fragment) {
            dialogState.value = DialogState(
                getString(xyz.be.driver.R.string.error_occur),
                message,
                getString(xyz.be.common.R.string.ok),
                "",
                DialogAction.ERROR_DEFAULT
            )
        }
    }
}
