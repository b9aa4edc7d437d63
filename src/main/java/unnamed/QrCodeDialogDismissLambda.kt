/*
 * Dismisses the given dialog first, then the owning QRCodeDialogFragment itself.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.ui.endride.QRCodeDialogFragment

class QrCodeDialogDismissLambda(
    val fragment: QRCodeDialogFragment
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        dialog.dismiss()
        fragment.dismiss()
    }
}
