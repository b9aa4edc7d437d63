/*
 * Adapts a nullable no-argument callback to detectTapGestures, which expects an Offset callback:
 * the tap position is dropped, and a null callback makes taps do nothing.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(private val onTap: (() -> Unit)?) {
    suspend fun PointerInputScope.detect() {
        detectTapGestures(onTap = TapCallback(onTap))
    }

    class TapCallback(private val onTap: (() -> Unit)?) : (Offset) -> Unit {
        override fun invoke(offset: Offset) {
            onTap?.invoke()
        }
    }
}
