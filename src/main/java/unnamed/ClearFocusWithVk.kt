package unnamed

import androidx.compose.ui.focus.FocusManager

/**
 * Clears the focus of the screen's text fields; the focused field then closes the virtual keyboard
 * it opened.
 */
fun FocusManager.clearFocusWithVk() {
    clearFocus(force = true)
}
