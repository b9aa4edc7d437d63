/*
 * Forwards a no-argument callback to the face-detection tutorial activity's close-screen handler.
 */
package unnamed

import xyz.be.driver.ui.power.face_detection.FaceDetectionTutsActivity

class FaceDetectionCloseRef(
    private val activity: FaceDetectionTutsActivity,
) : () -> Unit {
    override fun invoke() = activity.onCloseScreen()
}
