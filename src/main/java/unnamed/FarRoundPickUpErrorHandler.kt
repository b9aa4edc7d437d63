/*
 * Handles pick-up errors for the far-round fragment the same way as the far-forth handler. It logs
 * the error view, then publishes a confirm dialog holding the error's title and message.
 */
package unnamed

import xyz.be.common.R
import xyz.be.driver.gatracker.componentViewPickUpError
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment
import xyz.be.model.DisplayMessageWithHighlight

class FarRoundPickUpErrorHandler(private val fragment: TripFarRoundInTripFragment) :
    (DisplayMessageWithHighlight) -> Unit {

    override fun invoke(highlight: DisplayMessageWithHighlight) {
        fragment.tracker.componentViewPickUpError()
        // The confirm label comes from the common string resources, the same one the far-forth
        // handler uses.
        fragment.dialogState.value = TripFarRoundInTripFragment.ConfirmDialogData(
            title = highlight.title,
            message = highlight.message,
            confirmText = fragment.getString(R.string.i_understood),
            cancelText = "",
            action = TripFarRoundInTripFragment.ConfirmAction.ERROR_PICK_UP,
        )
    }
}
