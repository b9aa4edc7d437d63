/*
 * Acts on a home-dispatch prompt result: acceptance stops home dispatch, refusal shows a
 * no-booking timeout dialog.
 */
package unnamed

import xyz.be.common.R
import xyz.be.common.utils.Event
import xyz.be.common.widget.AlertTimeOutDialog
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.home.TimeOutDialogListener

class HomeDispatchStopDialogLambda(private val fragment: HomeFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(accept: Event<Boolean>) {
        // A null content ends the call, so an event that was already handled does nothing.
        val isAccept = accept.getContentIfNotHandled() ?: return
        // Nothing happens while a customer is current or while no favor destination is active.
        if (fragment.getCurrentCustomer() != null) return
        if (!fragment.favorDestinationViewModel.hasActiveDestination()) return
        if (isAccept) {
            fragment.favorDestinationViewModel.stopHomeDispatch()
        } else {
            // The last button label comes from the driver module's resources; the other three
            // strings come from the common module.
            val noJobDialog = AlertTimeOutDialog.newInstance(
                fragment.getString(R.string.not_found_any_booking),
                fragment.getString(R.string.not_found_any_booking_content),
                fragment.getString(R.string.continue_use),
                fragment.getString(xyz.be.driver.R.string.stop_use)
            )
            noJobDialog.show(
                fragment.childFragmentManager,
                TimeOutDialogListener(fragment)
            )
        }
    }
}
