package xyz.be.driver.ui.endride

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Runs onTap for every tap, ignoring the tap position.
suspend fun PointerInputScope.TapGestureSuspend(onTap: () -> Unit) {
    // Keeps suspending and handling taps until the pointer input scope is cancelled.
    detectTapGestures(
        onTap = {
            onTap()
        }
    )
}
