/*
 * On each layout pass, sets the Compose keyboard state from how much of the root view lies below
 * the visible window frame.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import xyz.be.new_core_ui.common.Keyboard

class KeyboardLayoutListener(
    val view: View,
    val keyboardState: MutableState<Keyboard>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)

        val screenHeight = view.rootView.height
        // For example, a 2000 px root with a frame bottom of 1200 gives 800 px, above the 300 px
        // threshold, so Opened; a bottom of 1900 gives 100 px, so Closed.
        val keypadHeight = screenHeight - rect.bottom

        // If more than 15% of the screen height is covered, we assume keyboard is open.
        if (keypadHeight > screenHeight * 0.15) {
            keyboardState.value = Keyboard.Opened
        } else {
            keyboardState.value = Keyboard.Closed
        }
    }
}
