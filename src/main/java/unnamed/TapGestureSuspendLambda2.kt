/*
 * Suspend pointer-input block that listens for taps in a Compose scope and forwards each one to
 * onTap while enabled is true.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureSuspendLambda2(
    private val enabled: Boolean,
    private val onTap: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = {
            if (enabled) {
                onTap.invoke()
            }
        })
    }
}
