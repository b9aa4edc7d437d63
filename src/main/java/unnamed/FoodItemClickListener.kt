/*
 * Forwards a click on a food item row to the callback, with the item and position captured at
 * construction.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.be_food.in_ride.add_item.OnItemSelected
import xyz.be.model.food.FoodItemDetail

class FoodItemClickListener(
    private val item: FoodItemDetail,
    private val position: Int,
    private val callback: OnItemSelected
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.onFoodItemSelected(item, position)
    }
}
