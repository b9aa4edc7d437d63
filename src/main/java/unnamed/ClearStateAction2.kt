/*
 * When called, sets the shared face-detection state to null; it takes no arguments.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.home.HomeFragment

class ClearStateAction2(private val state: MutableState<HomeFragment.FaceDetectionState?>) : () -> Unit {

    override fun invoke() {
        state.value = null
    }
}
