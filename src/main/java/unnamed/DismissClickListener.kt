/*
 * Click listener that closes one of three screens, chosen by the type code, by finishing an
 * activity or dismissing a dialog.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.account.ContractListActivity
import xyz.be.driver.ui.benow.BeNowActivity
import xyz.be.driver.ui.main_dialog.ReminderFavorDestinationDialog

// type selects the target: 0 contract list screen, 1 BeNow screen, else reminder dialog.
class DismissClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any type other than 0 or 1 is cast to the dialog; a mismatched target throws
        // ClassCastException.
        when (type) {
            0 -> {
                (target as ContractListActivity).finish()
            }

            1 -> {
                (target as BeNowActivity).finish()
            }

            else -> {
                (target as ReminderFavorDestinationDialog).dismiss()
            }
        }
    }
}
