/*
 * No-argument callback that forwards to onOpenContract on the held far-forth detail activity.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class OpenContractReference2(
    private val activity: TripFarForthDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onOpenContract()
    }
}
