/*
 * Both flags are fixed at construction, so a change in enabled or busy takes effect only through a
 * new instance.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Forwards taps only while enabled and not busy.
internal class TapGestureCoroutine(
    private val enabled: Boolean,
    private val busy: Boolean,
    private val onTap: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    /**
     * Taps are still detected while the gate is closed, and only the callback is skipped.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope) =
        pointerInputScope.detectTapGestures { if (enabled && !busy) onTap() }
}
