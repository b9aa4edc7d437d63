/*
 * Closes the support method activity by calling finish on any click, whatever view was clicked.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.account.SupportMethodActivity

class FinishOnClickListener(private val activity: SupportMethodActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
