/*
 * Click listener that closes the side menu dialog, even after the owner's state has been saved.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.home.SideMenuDialog

class DismissDialogClickListener(val dialog: SideMenuDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismissAllowingStateLoss()
    }
}
