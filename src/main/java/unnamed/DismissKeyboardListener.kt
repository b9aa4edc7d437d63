/*
 * Click listener for the delete-account fragment that hides the soft keyboard for the clicked
 * view, then dismisses the fragment.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.driver.ui.account.DeleteAccountFragment

class DismissKeyboardListener(val fragment: DeleteAccountFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        hideSoftKeyboard(view)
        fragment.dismiss()
    }
}
