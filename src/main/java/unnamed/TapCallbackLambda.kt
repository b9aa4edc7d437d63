/*
 * Tap handler that ignores the tap position and calls onTap only when allowed is true and blocked
 * is false.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class TapCallbackLambda(
	val allowed: Boolean,
	val blocked: Boolean,
	val onTap: () -> Unit
) : (Offset) -> Unit {
	override fun invoke(offset: Offset) {
		if (allowed && !blocked) {
			onTap()
		}
	}
}
