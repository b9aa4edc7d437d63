/*
 * Passes each received duration straight to the activity's makeCountDownCode.
 */
package unnamed

import xyz.be.driver.ui.benow.BeNowActivity

internal class CountDownLambda(private val activity : BeNowActivity) : ((Int) -> Unit) {
    override fun invoke(duration: Int) {
        activity.makeCountDownCode(duration)
    }
}
