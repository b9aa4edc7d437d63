/*
 * Zero-argument callback that runs the far-forth detail activity's onChat.
 */
package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity

class OnChatReference(
    val activity: TripFarForthDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.onChat()
    }
}
