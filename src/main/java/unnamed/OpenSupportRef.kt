/*
 * Wraps TripFarForthDetailActivity.onOpenSupport as a no-argument function so it can be passed as
 * a callback.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class OpenSupportRef : Function0<Unit> {
    val activity: TripFarForthDetailActivity

    constructor(activity: TripFarForthDetailActivity) : super() {
        this.activity = activity
    }

    override fun invoke() {
        activity.onOpenSupport()
    }
}
