/*
 * Routes one click to an action chosen by kind: run a stored lambda, finish a profile screen, or
 * close a booking dialog and fire its OK callback.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.account.ProfileDetailActivity
import xyz.be.driver.ui.main_dialog.WakeUpScheduleBookingDialog

class ClickDispatcher2(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> (target as ProfileDetailActivity).finish()
            else -> {
                // Every kind other than 0 and 1 lands here, so target must be this dialog or the
                // cast throws.
                val dialog = target as WakeUpScheduleBookingDialog
                dialog.dismiss()
                dialog.okCallBack?.invoke()
            }
        }
    }
}
