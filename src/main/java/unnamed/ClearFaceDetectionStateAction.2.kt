/*
 * Resets the shared face detection state to null, which recomposes any composable reading it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.home.HomeFragment.FaceDetectionState

class ClearFaceDetectionStateAction(
    private val state: MutableState<FaceDetectionState?>,
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
