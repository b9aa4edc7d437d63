/*
 * Wraps an end-ride delivery activity as a no-argument function that calls its confirmEnd.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideDeliveryServiceActivity

public class ConfirmEndReference(
    private val activity: EndRideDeliveryServiceActivity,
) : Function0<Unit> {
    public override fun invoke() {
        activity.confirmEnd()
    }
}
