/*
 * Adapts a callback that takes a face success dialog into a dismiss listener. The callback
 * receives the stored dialog, not the DialogInterface argument.
 */
package unnamed

import android.content.DialogInterface
import xyz.be.driver.ui.power.dialog.FaceSuccessDialog

public class FaceSuccessDismissListener(
    private val listener: Function1<FaceSuccessDialog, Unit>,
    private val dialog: FaceSuccessDialog,
) : DialogInterface.OnDismissListener {
    public override fun onDismiss(dialog: DialogInterface) {
        listener.invoke(this.dialog)
    }
}
