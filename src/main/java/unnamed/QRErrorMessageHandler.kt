/*
 * Shows a received message in an ErrorDialog, using the QR code fragment's context.
 */
package unnamed

import android.content.Context
import xyz.be.common.widget.ErrorDialog
import xyz.be.driver.ui.endride.QRCodeDialogFragment

class QRErrorMessageHandler(val fragment: QRCodeDialogFragment) :  (String) -> Unit{
    override fun invoke(message: String) {
        // When the fragment has no context, the message is dropped.
        fragment.context?.let { context: Context ->
            ErrorDialog.getInstanceAndShow(
                context, message
            )
        }
    }
}
