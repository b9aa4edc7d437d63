/*
 * Handles a start-ride error by logging a tracker event and then publishing a confirm dialog built
 * from the message's title and text.
 */
package unnamed

import xyz.be.common.R
import xyz.be.driver.gatracker.componentViewStartError
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment
import xyz.be.model.DisplayMessageWithHighlight

class TripErrorHighlightHandler2(val fragment: TripFarRoundInTripFragment) :  (DisplayMessageWithHighlight) -> Unit{
    override fun invoke(displayMessage: DisplayMessageWithHighlight) {
        fragment.tracker.componentViewStartError()
        // Assigning dialogState.value replaces its previous value. ERROR_START_RIDE tags which
        // confirm action this dialog belongs to.
        fragment.dialogState.value = TripFarRoundInTripFragment.ConfirmDialogData(
            displayMessage.title,
            displayMessage.message,
            fragment.getString(R.string.i_understood),
            "",
            TripFarRoundInTripFragment.ConfirmAction.ERROR_START_RIDE
        )
    }
}
