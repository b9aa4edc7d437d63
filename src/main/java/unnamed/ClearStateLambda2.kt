/*
 * No-argument callback that resets the held face detection state to null, which recomposes
 * anything reading that state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import xyz.be.driver.ui.home.HomeFragment

class ClearStateLambda2(val state: MutableState<HomeFragment.FaceDetectionState?>) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        state.value = null
    }
}
