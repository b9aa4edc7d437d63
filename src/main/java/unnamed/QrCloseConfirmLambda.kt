/*
 * On a click, asks for confirmation before the QR code dialog closes. The confirmation dialog's
 * two actions are a no-op and a QrCodeDialogDismissLambda bound to the fragment.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.driver.R
import xyz.be.driver.ui.endride.QRCodeDialogFragment
import xyz.be.common.R as CommonR

class QrCloseConfirmLambda(val fragment: QRCodeDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A fragment that has no context has nothing to show the dialog in, so the click is
        // dropped.
        val context = fragment.context ?: return

        ConfirmationDialog.getInstanceAndShow(
            context,
            context.getString(R.string.are_you_close_screen),
            null,
            null,
            null,
            null,
            context.getString(CommonR.string.ok),
            context.getString(CommonR.string.cancel_single),
            NoOpDialogAction,
            QrCodeDialogDismissLambda(fragment),
            false
        )
    }
}
