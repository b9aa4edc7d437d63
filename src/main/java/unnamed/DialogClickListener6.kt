/*
 * Handles clicks for two dialog types, with kind choosing the cast and dismissal path: kind 0
 * expects an ExtraFeeDialog and any other value a GoodReviewDialog.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ExtraFeeDialog
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.ui.main_dialog.GoodReviewDialog

/** Click listener shared by dialogs; [kind] selects the dialog's action. */
class DialogClickListener6(
    @JvmField val kind: Int,
    @JvmField val dialogFragment: SharedDialogFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind and the dialog's actual type
                // disagree.
                val fragment = dialogFragment as ExtraFeeDialog
                fragment.dismiss()
            }
            else -> {
                val dialog = dialogFragment as GoodReviewDialog
                val showing = dialog.dialog?.isShowing == true
                // Dismissal is skipped when the inner dialog is absent or hidden, but the callback
                // below still runs.
                if (showing) {
                    dialog.dismissAllowingStateLoss()
                }
                dialog.dismissCallback?.invoke()
            }
        }
    }
}
