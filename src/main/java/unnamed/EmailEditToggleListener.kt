/*
 * Click handler that switches the email field between editing and locked, using the clicked view's
 * activated state as the mode flag. A click in locked mode enables the field, moves the cursor to
 * the end and opens the keyboard. A click in edit mode validates the text, and only valid input
 * locks the field and sends the profile update.
 */
package unnamed

import android.view.View
import xyz.be.common.R
import xyz.be.common.extension.showSoftKeyboard
import xyz.be.common.utils.isValidEmail
import xyz.be.driver.databinding.ProfileDetailFragmentBinding
import xyz.be.driver.ui.account.ProfileDetailActivity

class EmailEditToggleListener(
    private val binding: ProfileDetailFragmentBinding,
    private val activity: ProfileDetailActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        // An unactivated view means the field is locked, so this click starts editing.
        val isEdit = !view.isActivated
        if (isEdit) {
            view.isActivated = true
            binding.etEmail.apply {
                isEnabled = true
                setSelection(text?.length ?: 0)
                requestFocus()
                showSoftKeyboard(this)
            }
        } else {
            val email = binding.etEmail.text?.toString() ?: ""
            if (email.isValidEmail()) {
                view.isActivated = false
                binding.etEmail.apply {
                    isEnabled = false
                    error = null
                    clearFocus()

                    activity.viewModel.updateProfileApi(1, email)
                }
            } else {
                // The view stays activated here, so the next click validates the edited text
                // again.
                binding.etEmail.error = activity.getString(R.string.email_is_not_valid)
            }
        }
    }
}
