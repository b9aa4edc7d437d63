/*
 * Callback that opens the Play Store through MainActivity, using the URL from the force-update
 * info it was built with.
 */
package unnamed

import xyz.be.driver.ui.MainActivity
import xyz.be.model.ForceUpdateAppInfo

internal class OpenPlayStoreLambda(
    private val activity: MainActivity,
    private val info: ForceUpdateAppInfo
) : Function0<Unit> {
    override fun invoke() {
        MainActivity.openPlayStore(activity, info.url)
    }
}
