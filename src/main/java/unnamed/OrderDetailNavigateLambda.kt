/*
 * Serves as a view click handler that ignores the clicked view and opens the fragment's order
 * detail page.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment

/**
 * Lambda forwarding to [FoodOrderModifyFragment.navigateToOrderDetailPage].
 */
class OrderDetailNavigateLambda(
    val fragment: FoodOrderModifyFragment,
) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.navigateToOrderDetailPage()
    }
}
