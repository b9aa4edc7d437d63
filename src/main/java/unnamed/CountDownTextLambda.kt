/*
 * Shows the countdown on BeNowActivity, turning remaining milliseconds into whole seconds.
 */
package unnamed

import xyz.be.driver.ui.benow.BeNowActivity

class CountDownTextLambda(
    val activity: BeNowActivity,
) : Function1<Long, Unit> {
    override fun invoke(millis: Long) {
        // Integer division drops the fraction, so 2999 ms shows as 2.
        val realTimeRemaining = (millis / 1000).toInt()
        activity.setCountDownText(realTimeRemaining)
    }
}
