/*
 * Exposes keyboard visibility to composables as observable state. While the host view is composed,
 * a KeyboardLayoutListener is registered for global layout events and holds the same state object
 * that is returned. The listener is removed when the effect leaves composition.
 */
package xyz.be.new_core_ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalView

import unnamed.KeyboardLayoutListener

@Composable
fun keyboardAsState(): State<Keyboard> {
    // remember keeps one state object across recompositions, so the listener and callers share it.
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current
    // Keyed on the view, so a different view disposes the old listener and registers a new one.
    DisposableEffect(view) {
        val onGlobalListener = KeyboardLayoutListener(view, keyboardState)

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

        // Unregistering here stops the listener from outliving the composable.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    return keyboardState
}
