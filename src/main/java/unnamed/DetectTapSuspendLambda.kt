/*
 * Suspends while detecting taps and forwards each tap to onTap, unless ignoreOnTap is true; that
 * flag is fixed for the whole call.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

@Suppress("unused")
suspend fun PointerInputScope.detectTapSuspendLambda(
    ignoreOnTap: Boolean,
    onTap: (() -> Unit),
) {
    detectTapGestures(
        onTap = {
            if (!ignoreOnTap) {
                onTap()
            }
        }
    )
}
