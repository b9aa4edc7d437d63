/*
 * Applies each food item detail update to the item screen: the view model checks the price,
 * loading is hidden, the customization list is refreshed and the total is reformatted.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.extension.beGone
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemCustomizeAdapter
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.model.food.FoodItemDetail

internal class ItemDetailObserver(
        private val activity: ItemDetailActivity
) : Observer<FoodItemDetail?> {

    override fun onChanged(detail: FoodItemDetail?) {
        val data = activity.viewModel.checkUpdatedPrice(detail)
        val binding = activity.binding

        binding.viewLoading.beGone()
        // Data is exposed only when checkUpdatedPrice returns non-null, but the adapter is still
        // reset, with an empty customization list in that case.
        data?.let { activity.exposeData(data) }
        // The safe cast skips the refresh if the adapter is absent or of another type.
        val itemCustomizeAdapter = binding.recyclerItem.adapter as? ItemCustomizeAdapter
        itemCustomizeAdapter?.setData(
                activity.viewModel.receiptItem,
                data?.customizeItem ?: listOf())
        binding.tvTotalPrice.text = activity.viewModel.getPrice().formatCurrencyValue()
    }

}
