/*
 * Click handler that dismisses its delivery-point dialog and ignores the clicked view.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.inride.DeliveryPointDialog

class DismissDialogLambda(private val dialog: DeliveryPointDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
