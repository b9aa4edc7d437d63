/*
 * Adapts the far-forth detail activity to a no-argument callback; each call is forwarded to
 * onCloseScreen.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

internal class CloseScreenRef(
    private val activity: TripFarForthDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
