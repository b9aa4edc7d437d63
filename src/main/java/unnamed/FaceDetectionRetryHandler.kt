package unnamed

import android.app.Dialog
import xyz.be.common.extension.beVisible
import xyz.be.driver.gatracker.selectRetryFaceDetection
import xyz.be.driver.ui.power.FaceDetectionActivity

/**
 * Dialog retry action: shows loading, disables the capture button and uploads the driver image again.
 */
class FaceDetectionRetryHandler(private val activity: FaceDetectionActivity) : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {
        activity.appTracker.selectRetryFaceDetection()
        activity.binding.layoutLoading.beVisible()
        // Blocks another capture while the upload runs.
        activity.binding.btnTakePicture.isEnabled = false
        activity.takePhotosViewModel.processUploadDriverImage(activity.contentResolver)
        // Set only after the upload has been started.
        activity.cameraRequested = true
    }
}
