/*
 * Click handler that dismisses the switch-to-cash dialog, whatever view was clicked.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.endride.SwitchToCashDialog

class DismissDialogClick(private val dialog: SwitchToCashDialog) : (View) -> Unit {
  override fun invoke(view: View) {
    dialog.dismiss()
  }
}
