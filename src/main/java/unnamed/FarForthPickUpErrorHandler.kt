/*
 * Handles a pick-up error by logging a tracker event. It then sets the fragment's pending dialog
 * state to a confirm dialog built from the error's title and message.
 */
package unnamed

import xyz.be.common.R
import xyz.be.driver.gatracker.componentViewPickUpError
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment
import xyz.be.model.DisplayMessageWithHighlight

class FarForthPickUpErrorHandler(private val fragment: TripFarForthInTripFragment) :
    (DisplayMessageWithHighlight) -> Unit {

    override fun invoke(highlight: DisplayMessageWithHighlight) {
        fragment.appTracker.componentViewPickUpError()
        // The ERROR_PICK_UP action records which case this dialog belongs to.
        fragment.pendingDialog.value =
            TripFarForthInTripFragment.ConfirmDialogData(
                title = highlight.title,
                message = highlight.message,
                confirmText = fragment.getString(R.string.i_understood),
                cancelText = "",
                action = TripFarForthInTripFragment.ConfirmAction.ERROR_PICK_UP,
            )
    }
}
