/*
 * On each loading event, clears the activity's camera-requested flag and hides its loading layout;
 * the event's value is not read.
 */
package unnamed

import androidx.lifecycle.Observer
import xyz.be.common.extension.beGone
import xyz.be.common.utils.Event
import xyz.be.driver.ui.power.FaceDetectionActivity

class FaceDetectionLoadingObserver(
    private val activity: FaceDetectionActivity
) : Observer<Event<Boolean>> {
    override fun onChanged(event: Event<Boolean>) {
        activity.apply {
            cameraRequested = false
            binding.layoutLoading.beGone()
        }
    }
}
