/*
 * Forwards a click to the view's onCallGifteeListener, and does nothing when that listener is
 * null.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.custom_view.FoodContactView

class FoodContactClickListener(
    private val view: FoodContactView,
    ) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        view.onCallGifteeListener?.invoke(clickedView)
    }
}
