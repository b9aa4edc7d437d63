/*
 * Callback that sets the camera face-detection activity's permissionRequestPending flag and then
 * runs onDone, so the flag is already true when the follow-up starts.
 */
package unnamed

import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionActivity

internal class CameraFaceDetectionStartAction(
    private val activity: CameraFaceDetectionActivity,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.permissionRequestPending = true
        onDone.invoke()
    }
}
