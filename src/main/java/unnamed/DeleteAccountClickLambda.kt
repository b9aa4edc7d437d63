/*
 * On a click, logs the delete-account selection to the activity's tracker. It then shows a new
 * DeleteAccountFragment bottom sheet through the activity's fragment manager.
 */
package unnamed

import android.view.View
import xyz.be.driver.gatracker.selectDeleteAccount
import xyz.be.driver.ui.account.DeleteAccountFragment
import xyz.be.driver.ui.account.ProfileDetailActivity

class DeleteAccountClickLambda(val activity: ProfileDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.appTracker.selectDeleteAccount()
        val bottomSheetDialog = DeleteAccountFragment.newInstance()
        bottomSheetDialog.show(activity.supportFragmentManager)
    }
}
