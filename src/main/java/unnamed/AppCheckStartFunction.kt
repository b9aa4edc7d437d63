package unnamed

import xyz.be.driver.ui.app_check.AppCheckingActivity

/**
 * Function reference implementation of `Function0<Unit>` that invokes [AppCheckingActivity.onStartChecking].
 */
class AppCheckStartFunction(
    private val activity: AppCheckingActivity,
) : Function0<Unit> {
    /**
     * Takes no arguments, so it fits any Function0<Unit> slot that should start the check.
     */
    override fun invoke() {
        activity.onStartChecking()
    }
}
