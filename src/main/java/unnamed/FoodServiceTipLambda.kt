/*
 * Ends the food-service ride through endRideWithToll, passing only the Double in the pair; the
 * String half is unused.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

class FoodServiceTipLambda(
    val activity: EndRideFoodServiceActivity,
    val tip: Pair<String, Double>,
) : () -> Unit {
    override fun invoke() = activity.endRideWithToll(tip.second)
}
