/*
 * Forwards a confirm click in the switch-to-cash dialog to the dialog's listener.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.endride.SwitchToCashDialog

class SwitchToCashConfirmClick(
    private val dialog: SwitchToCashDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.listener.onConfirmChangeToCash()
    }
}
