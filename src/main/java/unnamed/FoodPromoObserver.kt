/*
 * Observer that shows or hides the merchant promo text on the food order modify screen, depending
 * on the latest promo model.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.setFormatText
import xyz.be.driver.R
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment
import xyz.be.driver.ui.dispatch.food.PromoUiModel

internal class FoodPromoObserver(private val fragment: FoodOrderModifyFragment) :
    (PromoUiModel?) -> Unit {
    override fun invoke(promoCode: PromoUiModel?) {
        // A null model hides tvPromo with GONE, so the view takes up no layout space.
        if (promoCode != null) {
            val tvPromo = fragment.binding.tvPromo
            tvPromo.visibility = View.VISIBLE
            // The preset and the price are passed to the promo string in that order, as its format
            // arguments.
            val str = fragment.getString(
                R.string.message_merchant_promo,
                promoCode.preset,
                promoCode.price
            )
            tvPromo.setFormatText(str)
        } else {
            fragment.binding.tvPromo.visibility = View.GONE
        }
    }
}
