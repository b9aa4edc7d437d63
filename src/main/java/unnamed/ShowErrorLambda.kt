/*
 * Turns an error message into an ERROR_DEFAULT confirm-dialog state on the transport trip
 * fragment. The state holds an error title, the message, an OK label and an empty second label.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment
import xyz.be.common.R as CommonR
import xyz.be.driver.R

class ShowErrorLambda(private val fragment: TripTransportInTripFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.dialogState.value = TripTransportInTripFragment.ConfirmDialogState(fragment.getString(R.string.error_occur), message, fragment.getString(CommonR.string.ok), "", TripTransportInTripFragment.ConfirmAction.ERROR_DEFAULT)
    }
}
