/*
 * Reacts to the photo-upload result event by clearing the camera flag and hiding the loading view.
 * It then either finishes the activity with success or retries the upload.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.Observer
import xyz.be.common.extension.beGone
import xyz.be.common.utils.Event
import xyz.be.driver.ui.power.FaceDetectionActivity
import xyz.be.driver.ui.takephoto.TakePhotosViewModel

class FaceDetectionResultObserver(
    private val activity: FaceDetectionActivity,
    private val viewModel: TakePhotosViewModel
) : Observer<Event<Boolean?>> {

    override fun onChanged(event: Event<Boolean?>) {
        activity.cameraRequested = false
        activity.binding.layoutLoading.beGone()
        // Success happens only when the content is exactly true. Null or false both take the retry
        // path.
        if (event.getContentIfNotHandled() == true) {
            // The image folder is deleted before success is reported with an empty bundle.
            viewModel.deleteImageFolder(activity)
            activity.onResult(true, Bundle())
        } else {
            activity.retryUploadPhoto()
        }
    }
}
