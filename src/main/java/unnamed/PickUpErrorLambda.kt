/*
 * Pick-up error callback: it logs a pick-up-error view event, then publishes a confirm-dialog
 * state built from the message, which the fragment's dialog can observe.
 */
package unnamed

import xyz.be.common.R
import xyz.be.driver.gatracker.componentViewPickUpError
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment
import xyz.be.model.DisplayMessageWithHighlight

class PickUpErrorLambda(
    private val fragment: TripTransportInTripFragment,
) : Function1<DisplayMessageWithHighlight, Unit> {
    override fun invoke(message: DisplayMessageWithHighlight) {
        // Tracked before the dialog state changes.
        fragment.appTracker.componentViewPickUpError()
        // The title and body come straight from the message, the button text comes from the
        // i_understood string, and the ERROR_PICK_UP action tags the dialog so its confirmation
        // can be told apart from other dialogs.
        fragment.dialogState.value =
            TripTransportInTripFragment.ConfirmDialogState(
                message.title,
                message.message,
                fragment.getString(R.string.i_understood),
                "",
                TripTransportInTripFragment.ConfirmAction.ERROR_PICK_UP,
            )
    }
}
