/*
 * Unit-taking callback that forwards each invocation to the activity's handleCancelRide.
 */
package unnamed

import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity

class CancelRideCallback(
    val activity: NewCancelRideActivity
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.handleCancelRide()
    }
}
