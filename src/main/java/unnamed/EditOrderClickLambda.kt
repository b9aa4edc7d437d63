/*
 * Handles a tap on the edit-order control of a food order screen. It records a tracking event. It
 * then either explains why the order cannot be modified or opens the modify-order confirmation
 * dialog, whose result goes to a listener bound to the same fragment.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.R
import xyz.be.driver.gatracker.editOrderFromItemList
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.ui.dispatch.food.ConfirmBeforeModifyOrderDialogListener
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment

internal class EditOrderClickLambda(private val fragment: FoodOrderInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Tracking is sent before either dialog, so every tap is recorded whether or not the order
        // can be edited.
        fragment.appTracker.editOrderFromItemList(
            fragment.mViewModel.customerInfo.engagementId,
            fragment.userToggles.isAutoAcceptRide
        )
        // A non-empty checkModifyOrder text both blocks editing and is the message shown; an empty
        // string leads to the modify flow.
        if (fragment.foodConfiguration.checkModifyOrder.isNotEmpty()) {
            ConfirmationDialogFragment()
                .setTitle(fragment.getString(R.string.can_not_modify_order))
                .setMessage(fragment.foodConfiguration.checkModifyOrder)
                .setPositiveText(fragment.getString(xyz.be.common.R.string.ok))
                .show(fragment.childFragmentManager, "")
        } else {
            // A null first drop-off user name is passed on as an empty string.
            ConfirmBeforeModifyOrderDialogV2.newInstance(
                fragment.commonSharedPref.countMessageStatus,
                fragment.mViewModel.customerInfo.firstDropOffInformation.userName ?: "",
                fragment.mViewModel.modifyOrderConfirmation
            ).show(
                fragment.childFragmentManager,
                ConfirmBeforeModifyOrderDialogListener(fragment)
            )
        }
    }
}
