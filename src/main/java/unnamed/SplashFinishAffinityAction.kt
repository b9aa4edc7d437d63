/*
 * Wraps the splash activity's finishAffinity call as a no-argument action for callers.
 */
package unnamed

import xyz.be.driver.ui.splash.SplashActivity

class SplashFinishAffinityAction(private val activity: SplashActivity) : (() -> Unit) {
    override fun invoke() {
        activity.finishAffinity()
    }
}
