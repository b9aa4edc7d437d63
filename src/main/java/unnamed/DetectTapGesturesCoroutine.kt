/*
 * Suspending pointer-input extension that runs detectTapGestures and calls onTap on each tap.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTapGesturesCoroutine(onTap: () -> Unit) {
    detectTapGestures(onTap = { onTap() })
}
