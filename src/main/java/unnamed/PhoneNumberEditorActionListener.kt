/*
 * Listens for IME actions on the phone number field and navigates to the OTP screen when Next is
 * pressed with a valid number.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import xyz.be.common.utils.isValidPhoneNumber
import xyz.be.driver.databinding.ActivityAuthenticationBinding
import xyz.be.driver.ui.authentication.AuthenticationActivity

class PhoneNumberEditorActionListener(
    private val binding: ActivityAuthenticationBinding,
    private val activity: AuthenticationActivity,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val numberPhone = binding.inputPhoneNumber.text?.toString()
        // Null text or any other IME action does nothing, and an invalid number also leaves the
        // screen in place.
        if (numberPhone != null && actionId == EditorInfo.IME_ACTION_NEXT) {
            if (numberPhone.isValidPhoneNumber()) {
                activity.navigateToOtpScreen()
            }
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs,
        // even after navigation.
        return false
    }
}
