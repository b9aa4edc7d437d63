/*
 * A suspending pointer-input block that listens for taps in the given scope and runs the stored
 * onTap for each one. It stays suspended until the gesture coroutine is cancelled.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

public class TapGestureCoroutine3(
    private val onTap: () -> Unit,
) : suspend (PointerInputScope) -> Unit {
    public override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { onTap() },
        )
    }
}
