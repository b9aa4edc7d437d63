/*
 * Click handler for a face-detection state. When the state carries cancel text, it logs a retry
 * event and reopens the camera face-detection screen with the account's image note and kit
 * settings. It then always clears the shared state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import xyz.be.driver.gatracker.selectRetryWhenFailedFaceDetection
import xyz.be.driver.ui.home.HomeFragment

class FaceDetectionClickAction(val uiState: HomeFragment.FaceDetectionState, val fragment: HomeFragment, private val view: ComposeView, private val state: MutableState<HomeFragment.FaceDetectionState?>) : () -> Unit {
    override fun invoke() {
        if (uiState.cancelText.isNotEmpty()) {
            fragment.appTracker.selectRetryWhenFailedFaceDetection()
            view.context?.let {
                // Nothing opens if the view has no context or the fragment has no face-detection
                // account, but the state is still cleared below.
                fragment.faceDetectionAccount?.apply {
                    fragment.appNavigator.toCameraFaceDetectionScreen(
                        view.context,
                        imageNote,
                        useAndroidKit,
                        limitAndroidKit
                    )
                }
            }
        }
        state.value = null
    }
}
