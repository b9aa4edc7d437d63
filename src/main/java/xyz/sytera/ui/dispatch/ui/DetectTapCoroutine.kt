/*
 * Pointer-input block that detects taps but does nothing with them, because it passes a no-op
 * position consumer as onTap.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DetectTapCoroutine : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) =
        pointerInputScope.detectTapGestures(onTap = OffsetNoOpConsumer)
}
