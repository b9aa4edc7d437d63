/*
 * A single click listener that picks its action by type: 0 confirms and closes a cancel-trip
 * dialog, and any other value clears the phone number field.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.driver.databinding.ActivityAuthenticationBinding

class ClickDispatcher(
  private val target: Any,
  private val type: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        // The cast throws if the target does not match the given type.
        val dialog = target as CancelScheduleTripDialog
        // With no listener the confirm is skipped, but the dialog is still dismissed.
        dialog.listener?.onOkClick()
        dialog.dismiss()
      }
      else -> {
        val binding = target as ActivityAuthenticationBinding
        binding.inputPhoneNumber.setText("")
      }
    }
  }
}
