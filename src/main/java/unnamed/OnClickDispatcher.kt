/*
 * One listener class serves three views, with the behavior chosen by kind. Kind 0 goes back from
 * the markdown screen. Kind 1 toggles the receipt's out-of-stock list. Any other value closes the
 * reminder dialog and then runs its okCallBack.
 */
package unnamed

import android.view.View
import xyz.be.common.R
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.ui.markdown.MarkDownActivity
import xyz.be.driver.databinding.ActivityReceiptBinding
import xyz.be.driver.ui.main_dialog.ReminderFavorDestinationDialog

/**
 * Shared click listener: [kind] picks the action, [target] is the object it acts on.
 */
class OnClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // target must be the type that kind expects, or the cast throws ClassCastException.
        when (kind) {
            0 -> (target as MarkDownActivity).onBackPressed()
            1 -> with(target as ActivityReceiptBinding) {
                // Toggle the out-of-stock list and flip the arrow icon
                if (recyclerOutOfStock.visibility == View.VISIBLE) {
                    recyclerOutOfStock.beGone()
                    imgExpanded.setImageResource(R.drawable.ic_down)
                } else {
                    recyclerOutOfStock.beVisible()
                    imgExpanded.setImageResource(R.drawable.ic_up)
                }
            }
            else -> {
                val dialog = target as ReminderFavorDestinationDialog
                // The dialog is dismissed only while it is showing, and dismissAllowingStateLoss
                // avoids an exception once state is saved.
                if (dialog.dialog?.isShowing == true) {
                    dialog.dismissAllowingStateLoss()
                }
                // This runs whether or not the dialog was showing, and is skipped when the
                // callback is null.
                dialog.okCallBack?.invoke()
            }
        }
    }
}
