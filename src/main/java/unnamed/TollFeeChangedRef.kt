/*
 * Two-argument callback that forwards both Double values, in the same order, to the activity's
 * onTollFeeChanged.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

internal class TollFeeChangedRef(
    private val activity: EndRideFoodServiceActivity,
) : (Double, Double) -> Unit {
    override fun invoke(a: Double, b: Double) {
        activity.onTollFeeChanged(a, b)
    }
}
