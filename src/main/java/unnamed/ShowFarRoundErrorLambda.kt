/*
 * Error callback for the far-forth in-trip fragment. It wraps a message in confirm-dialog data
 * with a localized error title and OK label, then stores that in pendingDialog.
 */
package unnamed

import xyz.be.common.R as CommonR
import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

class ShowFarRoundErrorLambda(val fragment: TripFarForthInTripFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.pendingDialog.value = TripFarForthInTripFragment.ConfirmDialogData(fragment.getString(R.string.error_occur), message, fragment.getString(CommonR.string.ok), cancelText = "", action = TripFarForthInTripFragment.ConfirmAction.ERROR_DEFAULT)
    }
}
