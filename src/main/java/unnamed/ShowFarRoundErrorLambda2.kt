/*
 * Error callback for the far-round in-trip fragment. It turns each message into confirm-dialog
 * data with a localized error title and OK label.
 */
package unnamed

import xyz.be.common.R as CommonR
import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ShowFarRoundErrorLambda2(
    private val fragment: TripFarRoundInTripFragment,
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Assigning a new value replaces whatever dialog data dialogState held before.
        fragment.dialogState.value =
            TripFarRoundInTripFragment.ConfirmDialogData(
                title = fragment.getString(R.string.error_occur),
                message = message,
                confirmText = fragment.getString(CommonR.string.ok),
                cancelText = "",
                action = TripFarRoundInTripFragment.ConfirmAction.ERROR_DEFAULT,
            )
    }
}
