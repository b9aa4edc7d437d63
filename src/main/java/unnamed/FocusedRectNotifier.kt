package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.PlatformTextInputService

object FocusedRectNotifier {
    // Default behaviour: the focused rectangle is not forwarded anywhere.
    @JvmStatic
    fun notifyFocusedRect(service: PlatformTextInputService?, rect: Rect) {
    }
}
