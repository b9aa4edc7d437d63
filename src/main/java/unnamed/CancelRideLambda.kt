/*
 * Single-argument callback that discards its Unit input and runs the activity's handleCancelRide
 * on each call.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import xyz.be.driver.ui.cancel.CancelRideNormalActivity

class CancelRideLambda(val activity: CancelRideNormalActivity) : Lambda<Unit>(1),
    Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        activity.handleCancelRide()
    }
}
