/*
 * Clears the held face detection state by setting it to null, so Compose readers of that state see
 * no value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.home.HomeFragment

class ClearStateLambda(
    private val faceDetectionState: MutableState<HomeFragment.FaceDetectionState?>,
) : Function0<Unit> {
    override fun invoke() {
        faceDetectionState.value = null
    }
}
