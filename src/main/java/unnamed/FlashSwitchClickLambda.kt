/*
 * Click handler that toggles the flash through the activity and then sets the flash button's
 * background to match the state it reports.
 */
package unnamed

import android.view.View
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding
import xyz.be.driver.ui.takephoto.TakePhotosActivity

class FlashSwitchClickLambda(
    private val activity: TakePhotosActivity,
    private val binding: ActivityTakePhotosMultipleBinding,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The return value of onSwitchFlashLight is treated as the new flash state: true picks the
        // lit icon and false picks the off icon.
        var isFlashOn = activity.onSwitchFlashLight()
        var btnSwitchFlash = binding.btnSwitchFlash
        var resId = if (isFlashOn) {
                R.drawable.be_ics_picon_lighting24
            } else {
                R.drawable.be_ics_picon_lighting24_off
            }
        btnSwitchFlash.setBackgroundResource(resId)
    }
}
