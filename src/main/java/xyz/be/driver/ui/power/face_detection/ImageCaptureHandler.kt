/*
 * Passes each captured image Uri on to the camera activity's handleImageCapture.
 */
package xyz.be.driver.ui.power.face_detection

import android.net.Uri

class ImageCaptureHandler(
    private val activity: CameraFaceDetectionActivity
) : (Uri) -> Unit {
    override fun invoke(takenImage: Uri) {
        activity.handleImageCapture(takenImage)
    }
}
