package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects taps on [receiver] and calls [onAction] for each tap while [enabled] is set.
 */
suspend fun TapGestureSuspendLambda(
    receiver: PointerInputScope,
    enabled: Boolean,
    onAction: () -> Unit
) = receiver.detectTapGestures(onTap = {
    if (enabled) {
        // enabled is fixed for this detector call. Changing it needs a new call.
        onAction()
    }
})
