/*
 * Shows a full-width dialog that wraps NewStackOrderDialogContent and passes the caller's listener
 * through as its confirm action.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
public fun NewStackOrderDialogUI(onConfirmListener: () -> Unit) {
    // Back presses and outside clicks call onDismissRequest, which does nothing here, so the
    // dialog stays up until the caller stops composing it.
    Dialog(
        onDismissRequest = NoOpAction,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // With usePlatformDefaultWidth off, fillMaxWidth spans the window, and the 16dp padding
        // keeps a margin on each side.
        val appliedModifier = Modifier.fillMaxWidth().padding(16.dp)
        // The transparent color lets the content draw its own background inside the 8dp rounded
        // shape.
        Surface(
            modifier = appliedModifier,
            shape = RoundedCornerShape(8.dp),
            color = Color.Transparent,
        ) {
            NewStackOrderDialogContent(onConfirm = onConfirmListener)
        }
    }
}
