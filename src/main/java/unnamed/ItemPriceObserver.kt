/*
 * Observes the local price: on each change it recomputes the view model's newPrice from the
 * activity, then shows the formatted result of updateItemPrice.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity

class ItemPriceObserver(val activity: ItemDetailActivity) : Observer<String> {
    override fun onChanged(localPrice: String) {
        activity.viewModel.newPrice = activity.getNewPrice()
        activity.binding.tvTotalPrice.text = formatCurrencyValue(activity.viewModel.updateItemPrice())
    }
}
