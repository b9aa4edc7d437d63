/*
 * When invoked, logs a cancel-after-failed-face-detection event on the fragment's tracker, then
 * clears the shared face detection state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.gatracker.selectCancelWhenFailedFaceDetection
import xyz.be.driver.ui.home.HomeFragment

class CancelFaceDetectionAction(
    private val fragment: HomeFragment,
    private val state: MutableState<HomeFragment.FaceDetectionState?>
) : () -> Unit {
    override fun invoke() {
        fragment.appTracker.selectCancelWhenFailedFaceDetection()
        // Setting this Compose state to null makes any composable that reads it recompose with no
        // face detection state.
        state.value = null
    }
}
