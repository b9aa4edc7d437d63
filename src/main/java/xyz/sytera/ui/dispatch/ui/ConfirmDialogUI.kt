/*
 * Shows a full-width modal confirmation dialog and hands every label, flag and callback to
 * ConfirmDialogContent, with confirm mapped to primary and cancel mapped to secondary.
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
fun ConfirmDialog(
    iconResId: Int = 0,
    title: String,
    message: String,
    confirmButtonText: String,
    cancelButtonText: String,
    onCloseListener: () -> Unit,
    onConfirmListener: () -> Unit,
    onCancelListener: () -> Unit,
    closable: Boolean = false,
    hasTwoButtons: Boolean = true,
) {
    // onDismissRequest is empty, so back presses and outside taps do nothing even though the
    // properties allow them. The dialog stays until the caller stops composing it, and
    // onCloseListener is never called from this block.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // With usePlatformDefaultWidth off, fillMaxWidth spans the whole window less 16dp on each
        // side, and the transparent color leaves all painting to the content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            color = Color.Transparent,
        ) {
            ConfirmDialogContent(
                message = message,
                hasTwoButtons = hasTwoButtons,
                secondaryLabel = cancelButtonText,
                primaryLabel = confirmButtonText,
                closable = closable,
                onClose = onCloseListener,
                iconResId = iconResId,
                title = title,
                onSecondaryClick = onCancelListener,
                onPrimaryClick = onConfirmListener,
            )
        }
    }
}
