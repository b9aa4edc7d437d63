/*
 * Handles taps on the main receipt list in the same way as the out-of-stock list: it tracks a
 * modify-order event, then opens ItemDetailActivity with the tapped receipt item, no second
 * argument and its position.
 */
package xyz.be.driver.ui.dispatch.food

import androidx.recyclerview.widget.RecyclerView
import xyz.be.driver.gatracker.modifyOrder
import xyz.be.driver.ui.be_food.in_ride.add_item.OnItemSelected
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.ReceiptItem

class ReceiptSelectionListener(
    val fragment: FoodOrderInfoFragment,
    val recyclerView: RecyclerView
) : OnItemSelected {
    override fun onReceiptItemSelected(item: ReceiptItem, index: Int) {

        fragment.appTracker.modifyOrder(fragment.mViewModel.customerInfo.engagementId, fragment.userToggles.isAutoAcceptRide)
        // If the recycler's context is null, the event is still tracked, but no screen opens.
        recyclerView.context?.let { context ->
            ItemDetailActivity.newIntent(context, item, null, index).let {
                context.startActivity(it)
            }
        }
    }

    override fun onFoodItemSelected(item: FoodItemDetail, index: Int) = Unit
}
