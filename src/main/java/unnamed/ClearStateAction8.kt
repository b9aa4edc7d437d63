/*
 * Clears the home screen's face detection state by setting it to null when invoked.
 */
package unnamed

import androidx.compose.runtime.MutableState

import xyz.be.driver.ui.home.HomeFragment

class ClearStateAction8(val state: MutableState<HomeFragment.FaceDetectionState?>) : Function0<Unit> {
    override fun invoke() {
        state.value = null
    }
}
