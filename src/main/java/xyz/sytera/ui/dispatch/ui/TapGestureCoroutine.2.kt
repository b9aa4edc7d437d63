/*
 * Listens for taps in this pointer input scope and calls onTap for each detected tap.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.TapGestureCoroutine(onTap: () -> Unit) {
    detectTapGestures { onTap.invoke() }
}
