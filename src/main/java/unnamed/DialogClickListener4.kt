/*
 * Click listener that casts the held fragment by type code and runs that dialog's confirm or close
 * step.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.ui.inride.CSKHDialog

// type selects the dialog kind: 0 confirmation, 1 modify-order confirmation, else CSKH dialog.
class DialogClickListener4(
    private val fragment: SharedDialogFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (fragment as ConfirmationVerticalDialog).run {
                    // The callback runs before dismiss; when it is null the dialog still closes.
                    okCallback?.invoke()
                    dismiss()
                }
            }

            1 -> {
                (fragment as ConfirmBeforeModifyOrderDialogV2).run {
                    listener?.onConfirmFunction()
                    dismiss()
                }
            }

            else -> {
                (fragment as CSKHDialog).run {
                    // Closes only a showing dialog, allowing state loss so it still works after
                    // state is saved.
                    if (dialog?.isShowing == true)
                        dismissAllowingStateLoss()
                }
            }
        }
    }
}
