/*
 * One click listener serves three dialogs, chosen by kind: 0 for a confirmation dialog, 1 for the
 * call-selection bottom sheet, any other value for the side menu. Each branch casts the fragment
 * to its type, runs that dialog's action and then dismisses it.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import xyz.be.common.widget.ConfirmationDialogFragment
import xyz.be.driver.ui.be_food.custom_view.SelectionCallBottomSheet
import xyz.be.driver.ui.home.SideMenuDialog

// kind selects which dialog this click listener belongs to.
class DialogClickListener2 : View.OnClickListener {
    val kind: Int
    val fragment: DialogFragment

    constructor(fragment: DialogFragment, kind: Int) : super() {
        this.kind = kind
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when kind does not match the fragment's
                // actual type.
                val dialog = fragment as ConfirmationDialogFragment
                // The negative callback may be null, and the dialog is dismissed in either case.
                dialog.negativeClick?.invoke()
                dialog.dismiss()
            }
            1 -> {
                val sheet = fragment as SelectionCallBottomSheet
                sheet.optionListener?.onCallMerchant()
                sheet.dismiss()
            }
            else -> {
                val dialog = fragment as SideMenuDialog
                // With no context, for example after detaching, neither navigation nor dismissal
                // happens.
                dialog.context?.let {
                    dialog.appNavigator.toProfileDetailsScreen(it)
                    // Unlike dismiss, this does not throw when the host's state has already been
                    // saved.
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
