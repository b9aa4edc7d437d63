/*
 * String callback that shows the given message in an error dialog on the receipt activity.
 */
package unnamed

import xyz.be.common.extension.showErrorDialog
import xyz.be.driver.ui.endride.Delivery4hReceiptActivity

class ShowErrorDialogAction2(
    val activity: Delivery4hReceiptActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.showErrorDialog(message)
    }
}
