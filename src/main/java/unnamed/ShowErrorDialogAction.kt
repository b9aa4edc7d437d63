/*
 * Adapts the receipt activity into a string callback that shows each received message through the
 * showErrorDialog extension.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.endride.Delivery4hReceiptActivity

class ShowErrorDialogAction(private val activity: Delivery4hReceiptActivity) : (String) -> Unit {
  override fun invoke(message: String) {
    activity.showErrorDialog(message)
  }
}
