/*
 * No-argument callback that forwards each invocation to the activity's onNormalCall.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class FarForthNormalCallReference(
    val activity: TripFarForthDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.onNormalCall()
    }
}
