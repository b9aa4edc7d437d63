/*
 * Retries the photo upload only when given true; false does nothing.
 */
package unnamed

import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionActivity

class RetryUploadLambda(private val activity: CameraFaceDetectionActivity) : (Boolean) -> Unit {
    override fun invoke(shouldRetry: Boolean) {
        if (shouldRetry) {
            activity.retryUploadPhoto()
        }
    }
}
