/*
 * Finishes the activity only when the result is true; false and null do nothing.
 */
package unnamed

import xyz.be.driver.ui.benow.BeNowActivity

class FinishOnTrueHandler(
    private val activity: BeNowActivity,
) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        if (result == true) {
            activity.finish()
        }
    }
}
