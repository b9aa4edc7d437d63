/*
 * Turns a highlighted error message into a pending confirm dialog on the in-trip fragment, after
 * logging a start-error tracker event.
 */
package unnamed

import xyz.be.common.R
import xyz.be.driver.gatracker.componentViewStartError
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment
import xyz.be.model.DisplayMessageWithHighlight

class ErrorHighlightHandler(private val fragment: TripFarForthInTripFragment) : (DisplayMessageWithHighlight) -> Unit {
	override fun invoke(displayMessage: DisplayMessageWithHighlight) {
		fragment.appTracker.componentViewStartError()
		// Setting pendingDialog is how the fragment gets the dialog; title and message come from
		// the payload, alongside the localized i_understood label and ERROR_START_RIDE.
		fragment.pendingDialog.value = TripFarForthInTripFragment.ConfirmDialogData(displayMessage.title, displayMessage.message, fragment.getString(R.string.i_understood), "", TripFarForthInTripFragment.ConfirmAction.ERROR_START_RIDE)
	}
}
