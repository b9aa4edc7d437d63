/*
 * Closes the cancel-ride activity by calling finish on each invoke.
 */
package unnamed

import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity

class FinishActivityAction4(
    val activity: NewCancelRideActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
