/*
 * Turns a view click into a back press on the fragment's activity, and does nothing while the
 * fragment is detached.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.FoodOrderInfoFragment

class BackPressClickHandler(private val fragment: FoodOrderInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.onBackPressed()
    }
}
