/*
 * Callback that clears the home screen's face detection selection by setting the state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.home.HomeFragment

class ClearSelectionAction(val state: MutableState<HomeFragment.FaceDetectionState?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
