/*
 * Wraps the multiple-delivery detail screen's normal-call action as a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

internal class OnNormalCallReference(
    private val activity: TripDeliveryMultipleDetailActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onNormalCall()
    }
}
