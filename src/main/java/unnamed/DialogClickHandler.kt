/*
 * The untyped target is cast to the class that each code expects, and the action taken differs per
 * host.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationServiceContractDialog
import xyz.be.driver.ui.be_food.end_ride.vnpay.ConfirmChangedPaymentDialog
import xyz.be.driver.ui.home.SuggestChatDialog
import xyz.be.driver.ui.web.WebViewActivity

// Click listener shared by several dialogs and an activity; `type` selects how `target` is handled
class DialogClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If type and target's class disagree, the cast throws ClassCastException at click time.
        // Any code other than 0, 1 or 2 treats target as a WebViewActivity and sends it back.
        when (type) {
            0 -> {
                (target as ConfirmationServiceContractDialog).let {
                    // The listener is optional, and the dialog is dismissed even when none is set.
                    it.listener?.onCancelClick()
                    it.dismiss()
                }
            }
            1 -> {
                (target as ConfirmChangedPaymentDialog).let {
                    it.listener?.invoke()
                    it.dismiss()
                }
            }
            2 -> {
                (target as SuggestChatDialog).let {
                    // Order here is dismiss, then stop the countdown timer, then run the OK
                    // listener.
                    it.safeDismiss()
                    it.countDownTimer?.cancel()
                    it.onOkListener?.invoke()
                }
            }
            else -> {
                (target as WebViewActivity).onBackPressed()
            }
        }
    }
}
