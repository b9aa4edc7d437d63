/*
 * Installs tap detection on a pointer input scope and suspends while detection runs. allowTap is
 * fixed when this object is built, so enabling taps later needs a new instance.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class TapDetectionCoroutine(
    val allowTap: Boolean,
    val onTap: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope)
    {
        return scope.detectTapGestures(onTap = TapCallbackLambda(allowTap, onTap))
    }
}
