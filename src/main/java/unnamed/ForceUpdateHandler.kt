/*
 * Callback passing the held activity and the received ForceUpdateAppInfo to
 * MainActivity.handleForceUpdateApp.
 */
package unnamed

import xyz.be.driver.ui.MainActivity
import xyz.be.model.ForceUpdateAppInfo

class ForceUpdateHandler(
    private val activity: MainActivity,
) : (ForceUpdateAppInfo) -> Unit {
    override fun invoke(info: ForceUpdateAppInfo) {
        MainActivity.handleForceUpdateApp(activity, info)
    }
}
