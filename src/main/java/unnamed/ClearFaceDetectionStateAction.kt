/*
 * Provides a no-argument action that dismisses face-detection UI by resetting the shared Compose
 * state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState

import xyz.be.driver.ui.home.HomeFragment

class ClearFaceDetectionStateAction(private val state: MutableState<HomeFragment.FaceDetectionState?>) : (() -> Unit) {
    override fun invoke() {
        state.value = null
    }
}
