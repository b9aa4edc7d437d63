/*
 * Callback that forwards to the app-checking activity's close-screen handler.
 */
package unnamed

import xyz.be.driver.ui.app_check.AppCheckingActivity

class CloseScreenAction(private val activity: AppCheckingActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onCloseScreen()
    }
}
