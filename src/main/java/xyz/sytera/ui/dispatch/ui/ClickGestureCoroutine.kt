/*
 * Pointer-input block that calls onClick on every detected tap and discards the tap position.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ClickGestureCoroutine(private val onClick: () -> Unit) : suspend (PointerInputScope) -> Unit {
    /**
     * Suspends for as long as the pointer scope stays active.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope) =
        pointerInputScope.detectTapGestures { onClick() }
}
