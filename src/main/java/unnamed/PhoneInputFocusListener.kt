/*
 * Asks to show the soft keyboard for the phone number input whenever the view it is set on is
 * clicked.
 */
package unnamed

import android.view.View
import xyz.be.common.extension.showSoftKeyboardIfNeed
import xyz.be.driver.ui.authentication.AuthenticationActivity

class PhoneInputFocusListener(
    private val activity: AuthenticationActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        showSoftKeyboardIfNeed(activity.binding.inputPhoneNumber)
    }
}
