/*
 * Click handler that navigates from the profile detail screen to the contract list.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.account.ProfileDetailActivity

class ProfileContractClickAction(val activity: ProfileDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.appNavigator.toContractListScreen(activity)
    }
}
