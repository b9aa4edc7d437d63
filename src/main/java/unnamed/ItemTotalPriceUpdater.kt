/*
 * Recomputes the item total through the view model and shows it, formatted as currency, in the
 * total price text view.
 */
package unnamed

import android.content.Context
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity

class ItemTotalPriceUpdater(private val activity: ItemDetailActivity) : (Context) -> Unit {
    override fun invoke(context: Context) {
        activity.binding.tvTotalPrice.text = activity.viewModel.updateItemPrice().formatCurrencyValue()
    }

}
