/*
 * Shows a full-width dialog to confirm ending a ride. The fare info, toll and pad charge amounts,
 * and the cancel and confirm callbacks pass straight through to ConfirmEndRideDialogContent.
 */
package xyz.be.driver.ui.endride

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

import xyz.be.model.FareSectionInfo

@Composable
fun ConfirmEndRideDialog(
    fareSectionInfo: FareSectionInfo?,
    tollChargeAmount: Double,
    padChargeAmount: Double,
    onCloseListener: () -> Unit,
    onConfirmClickListener: () -> Unit
) {
    // With usePlatformDefaultWidth off, the platform no longer caps the dialog width, so the
    // Surface's fillMaxWidth spans the screen less 16 dp on each side.
    Dialog(
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
        onDismissRequest = {}
    ) {
        // The transparent color leaves any background to the content, and the 8 dp rounded shape
        // clips it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            color = Color.Transparent
        ) {
            // fareSectionInfo may be null and is handed on unchanged.
            ConfirmEndRideDialogContent(
                fareSectionInfo = fareSectionInfo,
                onCancel = onCloseListener,
                tollChargeAmount = tollChargeAmount,
                padChargeAmount = padChargeAmount,
                onConfirm = onConfirmClickListener
            )()
        }
    }
}
