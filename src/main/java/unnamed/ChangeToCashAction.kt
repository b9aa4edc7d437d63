/*
 * Callback that forwards a change-to-cash click to the food end-ride activity.
 */
package unnamed

import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

class ChangeToCashAction(private val activity: EndRideFoodServiceActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onChangeToCashClicked()
    }
}
