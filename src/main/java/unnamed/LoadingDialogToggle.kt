/*
 * Passes a Boolean flag straight through to LoadingDialog.getInstanceAndShow for the profile
 * detail activity.
 */
package unnamed

import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.account.ProfileDetailActivity

class LoadingDialogToggle(val activity: ProfileDetailActivity) :  (Boolean) -> Unit{
    override fun invoke(show: Boolean) {
        LoadingDialog.getInstanceAndShow(activity, show)
    }
}
