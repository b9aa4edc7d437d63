/*
 * Handles the update click on the item-detail screen. With a dish loaded, it asks the view model
 * for the modified order, then either shows a confirmation of the new price or submits the items
 * at once.
 */
package unnamed

import android.view.View

import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.common.R as CommonR

class ItemUpdateClickHandler(private val activity: ItemDetailActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Does nothing while foodItemDetail holds null.
        activity.viewModel.foodItemDetail.value?.let { dish ->
            val (priceInfo, submitList) = activity.viewModel.getModifyOrder(isAdd = false)
            // A true first element of priceInfo shows the dialog. On false the list is submitted
            // with no dialog.
            if (priceInfo.first) {
                // The message fills the confirm_update_item template with the dish name and the
                // formatted modified price.
                val message = String.format(
                    activity.getString(R.string.confirm_update_item),
                    dish.itemName,
                    activity.viewModel.modifiedPrice.formatCurrencyValue(),
                )
                // The dialog is kept on the activity; confirming runs UpdatePriceAction.
                activity.dialog = ConfirmationDialog.getInstanceAndShow(
                    context = activity,
                    message = message,
                    textOK = activity.getString(CommonR.string.confirm),
                    textCancel = activity.getString(CommonR.string.cancel_single),
                    onClickCancel = EmptyDialogAction,
                    onClickOk = UpdatePriceAction(activity, priceInfo),
                )
            } else {
                activity.submitItems(submitList, null)
            }
        }
    }
}
