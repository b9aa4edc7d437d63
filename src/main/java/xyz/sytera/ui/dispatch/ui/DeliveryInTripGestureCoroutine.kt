/*
 * Pointer-input block that listens for taps through detectTapGestures and passes each tap to a
 * DeliveryInTripTapHandler built from the same flags.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DeliveryInTripGestureCoroutine(
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val onTap: () -> Unit,
) : suspend PointerInputScope.() -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // This call suspends until the coroutine is cancelled. The flags are captured once, so
        // changed values need a new instance.
        pointerInputScope.detectTapGestures(
            onTap = DeliveryInTripTapHandler(
                enabled = enabled,
                expanded = expanded,
                onTap = onTap,
            )
        )
    }
}
