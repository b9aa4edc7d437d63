/*
 * Callback object that calls onOpenSupport on the held trip detail activity each time it is
 * invoked.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class OpenSupportFunctionReference(
    private val activity: TripFarRoundDetailActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.onOpenSupport()
    }
}
