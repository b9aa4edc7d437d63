package unnamed

import android.view.View
import xyz.be.driver.gatracker.slideUpSwitchMode
import xyz.be.driver.ui.web.SwitchModeBottomSheet
import xyz.be.driver.ui.web.WebViewActivity

/**
 * Click listener for [WebViewActivity] that tracks the event and opens the switch-mode bottom sheet.
 */
class SwitchModeClickHandler(
    private val activity: WebViewActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The event is logged on every click, before the sheet is shown.
        activity.appTracker.slideUpSwitchMode()
        // The sheet's callback is an IncentiveSwitchHandler bound to this same activity.
        SwitchModeBottomSheet.getInstanceAndShow(activity.supportFragmentManager, activity, IncentiveSwitchHandler(activity))
    }
}
