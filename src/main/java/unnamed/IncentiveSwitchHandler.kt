/*
 * Handles the switch-mode action: it logs the switch, toggles the incentive, marks the new
 * incentive UI available, opens the reward screen and then finishes the activity.
 */
package unnamed

import android.content.Context
import xyz.be.driver.gatracker.selectSwitchMode
import xyz.be.driver.ui.web.WebViewActivity

class IncentiveSwitchHandler(
  private val activity: WebViewActivity
) : (Context) -> Unit {
  override fun invoke(@Suppress("unused") context: Context) {
    activity.appTracker.selectSwitchMode()
    activity.viewModel.toggleIncentive()
    activity.userToggles.toggleIncentiveNewUIAvailable(true)
    activity.flutterNavigator.toProgramRewardScreen(
      activity,
      activity.userConfig.isEnableDriverIncentiveUiToggle
    )
    activity.finish()
  }
}
