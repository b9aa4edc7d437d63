/*
 * Resets the countdown text to zero, then asks the activity for a new code.
 */
package unnamed

import xyz.be.driver.ui.benow.BeNowActivity

class ResetCountDownLambda(private val activity: BeNowActivity) : Function0<Unit> {
    override fun invoke() {
        activity.setCountDownText(0)
        activity.requestBeNowCode()
    }
}
