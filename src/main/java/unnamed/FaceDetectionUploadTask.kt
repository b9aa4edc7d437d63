/*
 * Decides whether a captured photo goes to the view model's upload or back to the user for a
 * retake. With useAndroidKit off, the photo is uploaded directly. Otherwise the ML Kit helper
 * counts faces first, and a photo with no face triggers a tracked error dialog offering a retake.
 */
package unnamed

import java.io.File
import xyz.be.driver.R
import xyz.be.driver.gatracker.componentViewCannotDetectFacePhoto
import xyz.be.driver.ui.power.face_detection.CameraFaceDetectionActivity

internal class FaceDetectionUploadTask(private val activity : CameraFaceDetectionActivity, private val photoFile : File) {
    suspend fun detectAndUpload() {
        if (!activity.useAndroidKit) {
            activity.viewModel.uploadDriverImage(photoFile)
        } else {
            val faces = activity.mlKitHelper.detectFacesInside(activity, photoFile)
            // One face or more is enough; the exact count does not matter.
            if (faces > 0) {
                activity.viewModel.uploadDriverImage(photoFile)
            } else {
                // Shows a retry dialog only while fewer than limitAndroidKit retakes were asked
                // for; past that, the photo is uploaded even with no face found.
                if (activity.mlKitAttemptCount < activity.limitAndroidKit) {
                    // Incremented before the dialog is shown; e.g. with the count at 0 and
                    // limitAndroidKit 2, two faceless photos get the dialog and the third is
                    // uploaded.
                    activity.mlKitAttemptCount++
                    activity.appTracker.componentViewCannotDetectFacePhoto()

                    activity.dialogState.value = CameraFaceDetectionActivity.ErrorDialogState(
                        activity.getString(R.string.ml_kit_face_not_found),
                        activity.getString(R.string.ml_kit_face_not_found_message),
                        activity.getString(R.string.retry_take_photo),
                        CameraFaceDetectionActivity.RetryAction.RETRY_TAKE_PHOTO
                    )
                } else {
                    activity.viewModel.uploadDriverImage(photoFile)
                }
            }
        }
    }
}
