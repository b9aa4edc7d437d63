/*
 * A click listener that ignores the clicked view and calls cancelJobShowTuts, then
 * submitDelivered, on the fragment in that order.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class FoodFragmentCancelClickListener(@JvmField val fragment: TripDispatchFoodFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.cancelJobShowTuts()
        fragment.submitDelivered()
    }
}
