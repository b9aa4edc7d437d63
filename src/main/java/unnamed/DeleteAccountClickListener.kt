/*
 * Click callback that ignores the view and calls the fragment's doDeleteAccount.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.account.DeleteAccountFragment

class DeleteAccountClickListener(
    val fragment: DeleteAccountFragment
) : (View) -> Unit {
    override fun invoke(receiver: View) {
        fragment.doDeleteAccount()
    }
}
