/*
 * Handles taps on the out-of-stock list: it records a modify-order tracking event with the
 * engagement id and the auto-accept toggle, then opens ItemDetailActivity for the tapped receipt
 * item and its index. Food-item selection does nothing.
 */
package xyz.be.driver.ui.dispatch.food

import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.gatracker.modifyOrder
import xyz.be.driver.ui.be_food.in_ride.add_item.OnItemSelected
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.ReceiptItem

class OutOfStockSelectionListener(
    val fragment: FoodOrderInfoFragment,
    val recyclerView: RecyclerView
) : OnItemSelected {
    override fun onReceiptItemSelected(item: ReceiptItem, index: Int) {
        fragment.appTracker.modifyOrder(fragment.mViewModel.customerInfo.engagementId, fragment.userToggles.isAutoAcceptRide)

        // The recycler's context is used because the listener holds no context of its own.
        recyclerView.context?.let { context ->
            ItemDetailActivity.newIntent(context, item, null, index).let {
                context.startActivity(it)
            }
        }
    }

    override fun onFoodItemSelected(item: FoodItemDetail, index: Int) = Unit
}
