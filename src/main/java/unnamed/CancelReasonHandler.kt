package unnamed

import xyz.be.common.R as CommonR
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.driver.ui.dispatch.far_forth.CancelScheduleTripClickListener
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment
import xyz.be.utils.Once

/**
 * Cancel request of the far forth in-trip screen: a scheduled trip that needs asking gets the
 * scheduled-cancel dialog, a home dispatch trip a confirmation, any other trip is cancelled at once.
 */
class CancelReasonHandler(
    val fragment: TripFarForthInTripFragment
) : (Once<Boolean>) -> Unit {
    override fun invoke(event: Once<Boolean>) {
        when {
            fragment.customerInfo.needAskBeforeCancelScheduled -> {
                CancelScheduleTripDialog.newInstance().show(
                    fragment.childFragmentManager,
                    CancelScheduleTripClickListener(fragment)
                )
            }
            fragment.customerInfo.isHomeDispatchTrip == true -> {
                ConfirmationVerticalDialog.newInstance(
                    title = fragment.getString(CommonR.string.cancel_this_ride),
                    message = fragment.getString(CommonR.string.cancel_ride_alert),
                    positiveBtnText = fragment.getString(CommonR.string.cancel_this_ride),
                    negativeBtnText = fragment.getString(CommonR.string.continue_this_ride)
                ).show(fragment.childFragmentManager) {
                    fragment.doCancelTrip(fragment.customerInfo)
                }
            }
            else -> fragment.doCancelTrip(fragment.customerInfo)
        }
    }
}
