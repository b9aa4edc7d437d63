/*
 * Callback that resets the home face-detection state to null, which readers of the MutableState
 * then observe.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.home.HomeFragment

internal class ClearHomeStateAction(private val state: MutableState<HomeFragment.FaceDetectionState?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
