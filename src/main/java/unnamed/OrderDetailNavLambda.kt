/*
 * A Unit-event observer that sends the food order modify screen to the order detail page.
 */
package unnamed

import xyz.be.driver.ui.dispatch.food.FoodOrderModifyFragment

class OrderDetailNavLambda(private val target: FoodOrderModifyFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        target.navigateToOrderDetailPage()
    }
}
