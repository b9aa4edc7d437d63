/*
 * A dialog callback for cancelling the face photo upload: it records the cancel event, then
 * finishes the activity without touching the dialog.
 */
package unnamed

import android.app.Dialog
import xyz.be.driver.gatracker.selectCancelUploadPhotoFaceDetection
import xyz.be.driver.ui.power.FaceDetectionActivity

class FaceDetectionCancelHandler(
  private val activity: FaceDetectionActivity,
) : (Dialog) -> Unit {
  override fun invoke(@Suppress("unused") dialog: Dialog) {
    activity.appTracker.selectCancelUploadPhotoFaceDetection()
    activity.finish()
  }
}
