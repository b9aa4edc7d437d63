/*
 * Click handler that ignores the clicked view and opens the food order's chat.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment

class FoodOrderInfoChatClickListener(private val fragment: FoodOrderInfoFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.navigateToChat()
    }

}
