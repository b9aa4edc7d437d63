/*
 * Handles a click for one of three dialog types, chosen by kind. With 0 it calls the contract
 * dialog's confirm listener, if one is set, and then dismisses. With 1 it only dismisses. Any
 * other value cancels the suggest-chat countdown and then dismisses.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationServiceContractDialog
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.ui.be_food.end_ride.vnpay.ConfirmChangedPaymentDialog
import xyz.be.driver.ui.home.SuggestChatDialog

class DialogClickListener3(private val fragment: SharedDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Each cast throws ClassCastException if fragment does not match kind.
                val dialog = fragment as ConfirmationServiceContractDialog
                dialog.listener?.onConfirmClick()
                dialog.dismiss()
            }
            1 -> {
                val dialog = fragment as ConfirmChangedPaymentDialog
                dialog.dismiss()
            }
            else -> {
                val dialog = fragment as SuggestChatDialog
                dialog.countDownTimer?.cancel()
                dialog.safeDismiss()
            }
        }
    }

}
