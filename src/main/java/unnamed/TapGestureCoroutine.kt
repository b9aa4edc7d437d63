/*
 * Pointer-input body that waits for tap gestures and forwards each tap through TapCallbackLambda.
 * The allowed and blocked flags, fixed at construction, therefore gate every tap.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureCoroutine(
	val allowed: Boolean,
	val blocked: Boolean,
	val onTap: () -> Unit
) {
	suspend operator fun PointerInputScope.invoke() {
		detectTapGestures(onTap = TapCallbackLambda(allowed, blocked, onTap))
	}
}
