/*
 * Switches the camera on click, first setting startTimeMillis to the current wall-clock time.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class SwitchCameraClickLambda(private val activity: TakePhotosV2Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startTimeMillis = System.currentTimeMillis()
        activity.switchCamera()
    }
}
