package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCancelUploadPhotoFaceDetection
import xyz.be.driver.ui.home.HomeFragment

/**
 * Callback for face-detection upload cancellation.
 *
 * Fires the [selectCancelUploadPhotoFaceDetection] tracking event and clears
 * the face-detection state.
 */
class CancelUploadLambda(
    val fragment: HomeFragment,
    val faceDetectionState: MutableState<HomeFragment.FaceDetectionState?>,
) : () -> Unit {
    override fun invoke() {
        // The tracking event is sent first; setting the state to null then notifies everything
        // that reads faceDetectionState.
        fragment.appTracker.selectCancelUploadPhotoFaceDetection()
        faceDetectionState.value = null
    }
}
