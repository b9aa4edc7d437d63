/*
 * Observer that shows or hides the two photo buttons from a finished flag and the activity's
 * minimum-photo setting.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.extension.beInvisibleIf
import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding
import xyz.be.driver.ui.takephoto.TakePhotosActivity

class TakePhotoButtonObserver(val activity: TakePhotosActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The observed value must be a Boolean.
        val isFinished = value as Boolean
        val binding: ActivityTakePhotosMultipleBinding = activity.binding
        // The take button hides when finished or when a minimum is required, and the finished
        // button shows only when finished with no minimum, so finished with a minimum hides both.
        binding.btnTakePhotos.beInvisibleIf(isFinished || activity.minPhotoRequired)
        binding.btnFinished.beVisibleIf(isFinished && !activity.minPhotoRequired)
    }
}
