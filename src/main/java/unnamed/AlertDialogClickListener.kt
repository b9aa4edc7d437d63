/*
 * One click listener serves two screens. The kind value picks the action, and the target is cast
 * to the type that action needs.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.AlertTimeOutDialog
import xyz.be.driver.ui.authentication.AuthenticationActivity

class AlertDialogClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kind 0 expects an AlertTimeOutDialog, and any other value expects an
        // AuthenticationActivity. A target of the wrong type throws ClassCastException when the
        // view is clicked.
        when (kind) {
            0 -> {
                target as AlertTimeOutDialog
                target.listener?.onOkClick()
                target.dismiss()
            }
            else -> {
                target as AuthenticationActivity
                target.navigateToOtpScreen()
            }
        }
    }
}
