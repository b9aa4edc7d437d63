/*
 * Binds the schedule cancel view model's LiveData to CancelScheduleMultiServiceUI and draws a
 * plain dialog from uiState. The caller and this function share uiState: any non-null DialogConfig
 * shows the dialog, and every way out of it sets the state back to null.
 */
package xyz.be.driver.ui.cancel.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.gatracker.screenViewCancelSchedule
import xyz.be.model.Reason
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The schedule cancel screen: the view model's reasons, note, photo reason and loading as the
 * reason list, and the dialog of [uiState] over it. Confirming the answer of a sent cancellation
 * closes the screen.
 */
@Composable
fun CancelScheduleContent(
    viewModel: CancelScheduleViewModel,
    uiState: MutableState<CancelScheduleActivity.DialogConfig?>,
    vehicleType: Int,
    appTracker: AppTracker,
    onClose: () -> Unit,
    onTakePhoto: (Reason) -> Unit,
    onCancel: (Reason) -> Unit,
    onClearUploadHistory: () -> Unit,
) {
    // The Unit key makes the screen-view event fire once when the screen enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) { appTracker.screenViewCancelSchedule() }
    // Until each LiveData emits, the list is empty, loading is off, the note is empty and there is
    // no photo reason.
    CancelScheduleMultiServiceUI(
        newReasons = viewModel.newCancelReasonList.observeAsState(emptyList()),
        loadingState = viewModel.isLoading.observeAsState(false),
        cancellationNoteState = viewModel.cancellationNote.observeAsState(""),
        uploadImageReasonState = viewModel.uploadImagesReasonState.observeAsState(null),
        vehicleType = vehicleType,
        onReasonChangedListener = onClearUploadHistory,
        onBackClickListener = onClose,
        onTakePhotoClickListener = onTakePhoto,
        onButtonClickListener = onCancel,
    )
    // A dismiss request such as back or an outside tap only clears the state; unlike confirm, it
    // does not call onClose.
    uiState.value?.let { dialog ->
        Dialog(onDismissRequest = { uiState.value = null }) {
            Column(
                modifier = Modifier
                    .background(BeColorUsage.surfaceInvertDefault, RoundedCornerShape(8.dp))
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // An empty title or message is left out, but the confirm button always shows, even
                // with empty confirmText.
                if (dialog.title.isNotEmpty()) {
                    Text(text = dialog.title, color = BeColorUsage.textDefault, style = BeTypography.titleMediumBold)
                }
                if (dialog.message.isNotEmpty()) {
                    Text(text = dialog.message, color = BeColorUsage.textSub, style = BeTypography.bodyMediumRegular)
                }
                BeButton(ButtonUiState(label = dialog.confirmText)) {
                    uiState.value = null
                    onClose()
                }
                // The secondary button appears only with a non-empty label. It hides the dialog
                // and keeps the screen open.
                if (dialog.cancelText.isNotEmpty()) {
                    BeButton(ButtonUiState(type = ButtonType.SECONDARY, label = dialog.cancelText)) { uiState.value = null }
                }
            }
        }
    }
}
