/*
 * Click handler that records the close event with the activity's tracker, then finishes the face
 * detection activity.
 */
package unnamed

import android.view.View
import xyz.be.driver.gatracker.selectCloseFaceDetection
import xyz.be.driver.ui.power.FaceDetectionActivity

class CloseFaceDetectionClick(
    private val activity: FaceDetectionActivity,
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        activity.appTracker.selectCloseFaceDetection()
        activity.finish()
    }
}
