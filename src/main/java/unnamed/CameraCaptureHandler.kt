/*
 * Counts each captured camera file and uploads it for face detection on the IO dispatcher, in a
 * coroutine tied to the activity's lifecycle.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File
import xyz.be.common.AppDispatchers
import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionActivity

class CameraCaptureHandler(
    private val activity: CameraFaceDetectionActivity,
) : (File) -> Unit {
    override fun invoke(file: File) {
        activity.capturedTimeCount++
        activity.lifecycleScope.launch(AppDispatchers.IO) {
            // Every new capture starts its upload at retry count zero.
            activity.uploadFaceDetection(retryCount = 0, filePath = file.path)
        }
    }
}
