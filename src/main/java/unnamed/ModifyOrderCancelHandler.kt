/*
 * A click callback that cancels the fragment's order modification; the clicked view is not used.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment

class ModifyOrderCancelHandler(
  private val fragment: FoodOrderModifyFragment,
) : (View) -> Unit {
  override fun invoke(@Suppress("UNUSED_PARAMETER") view: View) {
    fragment.onCancelModifyOrder()
  }
}
