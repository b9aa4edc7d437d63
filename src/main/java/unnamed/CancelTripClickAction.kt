/*
 * Handles a cancel-trip click by picking one of three paths from the fragment's customer
 * information: a schedule-cancel dialog, a vertical confirmation dialog, or cancelling straight
 * away. The Once event argument is never read, so only the fragment's current state decides the
 * path.
 */
package unnamed

import xyz.be.common.R as CommonR
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment
import xyz.be.driver.ui.dispatch.transport.CancelScheduleDialogListener
import xyz.be.utils.Once

class CancelTripClickAction(
    val fragment: TripTransportInTripFragment
) : (Once<Boolean>) -> Unit {
    override fun invoke(event: Once<Boolean>) {
        when {
            // Checked first, so a trip that needs asking gets this dialog even when it is also a
            // home-dispatch trip.
            fragment.customerInformation.needAskBeforeCancelScheduled -> {
                val dialog = CancelScheduleTripDialog.newInstance()
                dialog.show(
                    fragment.childFragmentManager,
                    CancelScheduleDialogListener(fragment)
                )
            }

            // Compared with true, so a null flag falls through to direct cancellation.
            fragment.customerInformation.isHomeDispatchTrip == true -> {
                val confirmationDialog = ConfirmationVerticalDialog.newInstance(
                    title = fragment.getString(CommonR.string.cancel_this_ride),
                    message = fragment.getString(CommonR.string.cancel_ride_alert),
                    positiveBtnText = fragment.getString(CommonR.string.cancel_this_ride),
                    negativeBtnText = fragment.getString(CommonR.string.continue_this_ride)
                )
                confirmationDialog.show(
                    fragment.childFragmentManager,
                    CancelTripAction4(fragment)
                )
            }

            else -> {
                fragment.doCancelTrip(fragment.customerInformation)
            }
        }
    }
}
