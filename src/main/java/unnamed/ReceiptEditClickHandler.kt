/*
 * Click handler for editing an order from the receipt. It logs the edit with the engagement id (0
 * when there is no customer data) and the auto-accept toggle. It then chooses between the
 * confirm-before-modify dialog and a cannot-modify notice.
 */
package unnamed

import android.view.View
import xyz.be.common.R as CommonR
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.R
import xyz.be.driver.gatracker.editOrderFromItemList
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.ui.be_food.in_ride.receipt.EditOrderConfirmationListener
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptActivity

class ReceiptEditClickHandler(private val activity: ReceiptActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.appTracker.editOrderFromItemList(
            activity.customerData?.engagementId ?: 0, activity.userToggles.isAutoAcceptRide()
        )
        val customer = activity.customerData
        // An empty checkModifyOrder allows the edit. If there is no customer data, nothing is
        // shown.
        if (activity.foodConfiguration.checkModifyOrder.isEmpty()) {
            // The dialog gets the message-count status, the first drop-off's user name (empty when
            // null) and the current edit confirmation. Its result goes to
            // EditOrderConfirmationListener.
            activity.customerData?.let { info ->
                ConfirmBeforeModifyOrderDialogV2.newInstance(
                    activity.viewModel.commonSharedPref.getCountMessageStatus(),
                    info.firstDropOffInformation.userName ?: "",
                    activity.foodViewModel.editOrderConfirmation
                ).show(
                    activity.supportFragmentManager,
                    EditOrderConfirmationListener(activity, info, customer)
                )
            }
        } else {
            // A non-empty checkModifyOrder is itself the message, shown in a non-cancelable dialog
            // with a single OK button.
            ConfirmationDialog.getInstanceAndShow(
                activity,
                activity.foodConfiguration.checkModifyOrder,
                title = activity.getString(R.string.can_not_modify_order),
                positiveText = activity.getString(CommonR.string.ok),
                onPositiveClick = CannotModifyOrderOkAction.INSTANCE,
                isCancelable = false
            )
        }
    }
}
