/*
 * No-argument callback that forwards to the activity's onSkipFaceDetection.
 */
package unnamed

import xyz.be.driver.ui.power.face_detection.FaceDetectionRequestActivity

class SkipFaceDetectionReference(private val activity: FaceDetectionRequestActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onSkipFaceDetection()
    }
}
