/*
 * Zero-argument callback that forwards each call to the activity's onOpenFaceDetection.
 */
package unnamed

import xyz.be.driver.ui.power.face_detection.FaceDetectionTutsActivity

class FaceDetectionOpener(
    private val activity: FaceDetectionTutsActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.onOpenFaceDetection()
    }
}
