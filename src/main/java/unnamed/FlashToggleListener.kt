/*
 * Toggles the flashlight when the flash button is clicked and swaps the button icon to the on or
 * off drawable to match.
 */
package unnamed

import android.view.View
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding
import xyz.be.driver.ui.takephoto.TakePhotosActivity

class FlashToggleListener(
    private val activity: TakePhotosActivity,
    private val binding: ActivityTakePhotosMultipleBinding,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The returned value is taken as the new flash state.
        val isFlashOn = activity.onSwitchFlashLight()
        binding.btnSwitchFlash.setBackgroundResource(
            if (isFlashOn) {
                R.drawable.be_ics_picon_lighting24
            } else {
                R.drawable.be_ics_picon_lighting24_off
            },
        )
    }
}
