/*
 * Callback that forwards each invocation to the end-ride delivery activity's onShowDetailClicked.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity

class OnShowDetailReference(
    private val activity: EndRideDeliveryServiceActivity,
) : () -> Unit {
    override fun invoke() =
        activity.onShowDetailClicked()
}
