/*
 * On click, stamps the activity's lastResumeTime with the current wall-clock time, then switches
 * the camera.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.takephoto.TakePhotosActivity

internal class SwitchCameraClick(private val activity : TakePhotosActivity) : ((View) -> Unit) {
    override fun invoke(v: View) {
        val currentTime = System.currentTimeMillis()
        activity.lastResumeTime = currentTime

        activity.switchCamera()
    }
}
