/*
 * On click, toggles the flashlight through the activity and sets the flash button's background to
 * the lit icon when the call returns true, or the unlit one otherwise.
 */
package unnamed

import android.view.View
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

internal class FlashToggleClick(private val activity : TakePhotosV2Activity, private val binding : ActivityTakePhotosMultipleBinding) : ((View) -> Unit) {
    override fun invoke(v: View) {
        activity.onSwitchFlashLight().let {
            binding.btnSwitchFlash.setBackgroundResource(
                if(it) R.drawable.be_ics_picon_lighting24
                else R.drawable.be_ics_picon_lighting24_off
            )
        }
    }
}
