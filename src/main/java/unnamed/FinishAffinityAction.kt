/*
 * Dialog callback that finishes the splash activity together with the activities below it that
 * share its affinity.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.ui.splash.SplashActivity

class FinishAffinityAction(val activity: SplashActivity) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        activity.finishAffinity()
    }
}
