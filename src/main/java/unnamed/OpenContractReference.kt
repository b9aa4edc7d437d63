/*
 * Adapts the activity's onOpenContract call to a no-argument callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity

class OpenContractReference(
    private val activity: TripFarRoundDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onOpenContract()
    }
}
