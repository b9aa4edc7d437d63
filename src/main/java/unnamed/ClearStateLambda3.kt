/*
 * Resets the held face-detection state to null when invoked, so readers of that state see no
 * value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.home.HomeFragment

internal class ClearStateLambda3(private val state : MutableState<HomeFragment.FaceDetectionState?>) : (() -> Unit) {
    override fun invoke() {
        state.value = null
    }
}
