/*
 * Receives a highlighted message, records a tracker event, then replaces the fragment's dialog
 * state with a start-ride error confirmation.
 */
package unnamed

import xyz.be.common.R
import xyz.be.driver.gatracker.componentViewStartError
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment
import xyz.be.model.DisplayMessageWithHighlight

/**
 * Tracks the start-ride error and shows it through the fragment's dialog state.
 */
class TripErrorHighlightHandler(
    private val fragment: TripTransportInTripFragment,
) : Function1<DisplayMessageWithHighlight, Unit> {
    override fun invoke(highlight: DisplayMessageWithHighlight) {
        fragment.appTracker.componentViewStartError()
        fragment.dialogState.value = TripTransportInTripFragment.ConfirmDialogState(
            highlight.title,
            highlight.message,
            fragment.getString(R.string.i_understood),
            "",
            TripTransportInTripFragment.ConfirmAction.ERROR_START_RIDE
        )
    }
}
