/*
 * Click handler that asks for confirmation before marking the current food item out of stock. It
 * stores the shown dialog on the activity.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity

class OutOfStockClickHandler(private val activity: ItemDetailActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        // Does nothing if the item detail has not loaded yet.
        val foodItemDetail = activity.viewModel.foodItemDetail.value ?: return
        val confirmOutOfStockMessage =
            String.format(activity.getString(R.string.confirm_out_of_stock), foodItemDetail.itemName)
        // The item read above is passed to DeleteFoodItemAction2, one of the dialog's two action
        // consumers.
        activity.dialog = ConfirmationDialog.getInstanceAndShow(
            activity,
            confirmOutOfStockMessage,
            null,
            null,
            null,
            null,
            activity.getString(xyz.be.common.R.string.confirm),
            activity.getString(xyz.be.common.R.string.cancel_single),
            NoOpDialogConsumer2,
            DeleteFoodItemAction2(activity, foodItemDetail),
            false
        )
    }
}
