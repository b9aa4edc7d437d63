/*
 * Click handler that opens the exam screen through the activity's flutterNavigator and passes the
 * isEnableNewUiDriverTests flag.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.account.ProfileDetailActivity

class ProfileDetailExamClick(
    val activity: ProfileDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) = activity.flutterNavigator.toExamScreen(
        activity,
        activity.userConfig.isEnableNewUiDriverTests
    )
}
