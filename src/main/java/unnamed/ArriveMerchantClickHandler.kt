/*
 * Click callback that ignores the tapped view and calls onArriveMerchantPoint on the fragment it
 * holds.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class ArriveMerchantClickHandler(
    private val fragment: TripDispatchFoodFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onArriveMerchantPoint()
    }
}
