/*
 * Retry handler for the home screen's face detection prompt: it logs the retry, opens the camera
 * face detection screen when it can, and then dismisses the prompt.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import xyz.be.driver.gatracker.selectRetryFaceDetection
import xyz.be.driver.ui.home.HomeFragment

class FaceDetectionLambda(private val target: HomeFragment, private val composeView: ComposeView, private val faceDetectionStateState: MutableState<HomeFragment.FaceDetectionState?>) : () -> Unit {
    override fun invoke() = target.run {
        appTracker.selectRetryFaceDetection()
        val context = composeView.context
        // Navigation is skipped without notice when the view has no context or no face detection
        // account is loaded.
        if (context != null && faceDetectionAccount != null) {
            appNavigator.toCameraFaceDetectionScreen(
                context,
                faceDetectionAccount!!.imageNote,
                faceDetectionAccount!!.useAndroidKit,
                faceDetectionAccount!!.limitAndroidKit,
            )
        }
        // Cleared whether or not navigation happened, so a retry tap closes the prompt.
        faceDetectionStateState.value = null
    }
}
