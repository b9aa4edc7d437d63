/*
 * A callback that ignores the received Boolean and asks BeMainService to refresh the online
 * status.
 */
package unnamed

import xyz.be.driver.service.main.BeMainService
import xyz.be.driver.ui.MainActivity

class OnlineStatusRefresher(val activity: MainActivity) : (Boolean?) -> Unit {
  override fun invoke(value: Boolean?) {
    BeMainService.refreshOnline(activity)
  }
}
