/*
 * Passes a Boolean show flag to LoadingDialog.getInstanceAndShow with the account fragment's
 * context, and does nothing when the fragment has no context.
 */
package unnamed

import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.account.AccountFragment

class AccountLoadingCallback(private val fragment: AccountFragment) : (Boolean) -> Unit {

    override fun invoke(isShow: Boolean) {
        fragment.context?.let {
            LoadingDialog.getInstanceAndShow(it, isShow)
        }
    }
}
