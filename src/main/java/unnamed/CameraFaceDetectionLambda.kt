package unnamed

import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionActivity

/**
 * Wraps a callback so that invoking it first sets the activity's permissionRequestPending flag to
 * true and then runs onRequestSuccess.
 */
class CameraFaceDetectionLambda(
    private val activity: CameraFaceDetectionActivity,
    private val onRequestSuccess: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        activity.permissionRequestPending = true
        onRequestSuccess.invoke()
    }
}
