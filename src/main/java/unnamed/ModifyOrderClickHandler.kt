/*
 * Routes a view click to the food dispatch fragment's modify-order handler and ignores which view
 * was clicked.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class ModifyOrderClickHandler(private val fragment: TripDispatchFoodFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.onModifyOrderClick()
    }
}
