/*
 * Listens for taps here, running onTap only when isEnabled is true and isBlocked is false, as
 * passed at call time.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.InTripTapGestureCoroutine(isEnabled: Boolean, isBlocked: Boolean, onTap: () -> Unit) {
    detectTapGestures(onTap = InTripConditionalTapCallback(isEnabled, isBlocked, onTap))
}
