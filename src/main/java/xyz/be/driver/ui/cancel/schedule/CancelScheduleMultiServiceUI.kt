/*
 * Draws a cancellation screen where the user picks one reason, may type free text for the last
 * reason in the list, may attach a photo, and then submits. The chosen reason is held in local
 * remembered state. The reason list, loading flag, note and the reason whose photo was uploaded
 * come from the caller as observed State. Each selection or text change from CancelRadioGroupUI
 * goes through saveOtherReason and updateSubmitButtonState, which rewrite the submit button's
 * ButtonUiState; the camera button's state is set directly when a reason is chosen. While loading,
 * the back, camera and submit taps are ignored and a spinner is drawn over the content.
 */
package xyz.be.driver.ui.cancel.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.driver.ui.cancel.new_cancel.CancelRadioGroupUI
import xyz.be.driver.ui.ui_v3.getButtonStatus
import xyz.be.model.Reason
import xyz.be.model.VehicleType
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.utils.CriteriaCollector

/**
 * The photo flag on a reason is only acted on when uploadImageReasonState has the same id as the
 * local selection. vehicleType is compared with VehicleType values: BE_DELIVERY adds the camera
 * controls, and BE_CLEAN enables submit whenever any reason is selected.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CancelScheduleMultiServiceUI(
    newReasons: State<List<Reason>>,
    loadingState: State<Boolean>,
    cancellationNoteState: State<String>,
    uploadImageReasonState: State<Reason?>,
    vehicleType: Int,
    onReasonChangedListener: () -> Unit,
    onBackClickListener: () -> Unit,
    onTakePhotoClickListener: (Reason) -> Unit,
    onButtonClickListener: (Reason) -> Unit

) {
    // Starts as null, so both buttons start disabled. It survives recomposition through remember,
    // but not a configuration change, because it is not held by rememberSaveable.
    val selectedReason: MutableState<Reason?> = remember { mutableStateOf(null) }
    // A single requester is shared with the radio group, which can focus the free-text field.
    val itemFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Read outside remember because remember's lambda cannot call composable functions; the label
    // is captured only once, when the state is created.
    val confirmText = stringResource(id = R.string.confirm)
    val textUiState = remember {
        mutableStateOf(ButtonUiState(
            label = confirmText,
            type = ButtonType.PRIMARY,
            widthType = ButtonWidthType.FULL,
            state = ButtonState.DISABLE,
            size = ButtonSize.LARGE
        ))
    }

    // The camera button starts disabled and is switched in onOptionSelected, depending on whether
    // the chosen reason requires a photo.
    val iconUiState = remember {
        mutableStateOf(ButtonUiState(category = ButtonCategory.ICON,
            type = ButtonType.SECONDARY,
            widthType = ButtonWidthType.FIXED,
            state = ButtonState.DISABLE,
            size = ButtonSize.LARGE,
            iconRes = R.drawable.be_ics_picon_user_interface_camera24
        ))
    }
    Box(
        modifier = Modifier
            .semantics {
                // Exposes the testTag values below as resource ids, so UI automation can find
                // them.
                testTagsAsResourceId = true
            }
            .background(color = BeColorScheme.neutral25)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A tap on empty space clears focus, which closes the keyboard of the free-text field;
        // indication = null means no ripple is shown.
        val interaction = remember {  MutableInteractionSource() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = {
                        focusManager.clearFocus()
                    }
                )
        ) {
            AppLayout(onBackClickListener, loadingState.value)
            // This Row is empty, so it only adds 2 dp of vertical space (1 dp above, 1 dp below).
            Row(
                modifier = Modifier
                    .background(color = BeColorScheme.neutral25)
                    .padding(vertical = 1.dp)
            ) {
            }
            // The note banner appears only when the note text is not empty.
            if (cancellationNoteState.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = BeColorScheme.extendedBlue100)
                ) {
                    Text(
                        text = cancellationNoteState.value,
                        modifier = Modifier
                            .testTag("at_note")
                            .weight(1f)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = BeColorUsage.textSub,
                        style = BeTypography.bodyMediumRegular
                    )
                }
            }
            // Both the reason list and the button area sit inside this branch, so an empty list
            // shows no submit button. The selection path also never calls updateSubmitButtonState
            // with an empty list, where last() would throw.
            if (newReasons.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .background(color = BeColorScheme.neutral25)
                        .padding(vertical = 8.dp)
                ) {
                    val reasonsInteraction = remember { MutableInteractionSource() }
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = reasonsInteraction,
                                indication = null,
                                onClick = {
                                    focusManager.clearFocus()
                                }
                            )
                    ) {
                        val reasons = newReasons.value
                        // Only the selected reason keeps the uploaded photo
                        if (uploadImageReasonState.value?.id == selectedReason.value?.id) {
                            // Changes the Reason objects in place during composition. If both ids
                            // are null (nothing uploaded, nothing selected), the condition holds
                            // and every flag is cleared. If the upload belongs to a different
                            // reason, the flags stay as they were.
                            reasons.forEach {
                                it.hasPhoto = false
                                if (selectedReason.value != null && it.id == selectedReason.value?.id) {
                                    it.hasPhoto = true
                                }
                            }
                        }

                        // Text edits are copied into the shared list before readiness is checked,
                        // so the free-text rule sees the typed text on the selected reason.
                        CancelRadioGroupUI(
                            listReasons = reasons,
                            focusRequester = itemFocusRequester,
                            focusManager = focusManager,
                            onTextChanged = { reason ->
                                saveOtherReason(reasons, reason)
                                updateSubmitButtonState(textUiState, newReasons.value, selectedReason.value, vehicleType)
                            },
                            onOptionSelected = { reason ->
                                selectedReason.value = reason
                                onReasonChangedListener()
                                iconUiState.value = iconUiState.value.copy(
                                    state = if (reason?.isRequirePhoto == true) {
                                        ButtonState.DEFAULT
                                    } else {
                                        ButtonState.DISABLE
                                    }
                                )
                                updateSubmitButtonState(textUiState, reasons, selectedReason.value, vehicleType)
                            }
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .background(color = BeColorScheme.neutral25)
                        .padding(vertical = 8.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.supportWhite)
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = 12.dp,
                                end = 16.dp,
                                bottom = 12.dp
                            )
                    ) {
                        // The camera controls, and the readiness recheck below, exist only for
                        // delivery vehicles.
                        if (vehicleType == VehicleType.BE_DELIVERY.value) {
                            Box(
                                modifier = Modifier
                                    .padding(end = 8.dp)
                            ) {
                                // The card is shown only when a reason is selected, it is marked
                                // as having a photo, and the upload belongs to it. Otherwise the
                                // plain camera button is shown.
                                if (CriteriaCollector
                                        .byAnd()
                                        .and(selectedReason.value != null)
                                        .and(selectedReason.value?.hasPhoto == true)
                                        .and(uploadImageReasonState.value?.id == selectedReason.value?.id)
                                        .condition
                                ) {
                                    val cardInteraction = remember { MutableInteractionSource() }
                                    // The card has no content here; tapping it opens photo capture
                                    // again for the selected reason, unless loading.
                                    Card(
                                        shape = RoundedCornerShape(8.dp),
                                        elevation = 0.dp,
                                        backgroundColor = BeColorScheme.neutral50,
                                        modifier = Modifier
                                            .testTag("at_button_camera_with_image")
                                            .clickable(
                                                onClick = {
                                                    if (!loadingState.value) {
                                                        selectedReason.value?.let { onTakePhotoClickListener(it) }
                                                    }
                                                },
                                                interactionSource = cardInteraction,
                                                indication = null
                                            )
                                    ) {

                                    }

                                } else {
                                    // The tag includes the button's current status, so tests can
                                    // read whether the camera button is enabled.
                                    Row(modifier = Modifier.testTag("at_button_camera--${getButtonStatus(iconUiState)}")) {
                                        BeButton(
                                            uiState = iconUiState.value,
                                            onClick = {
                                                if (!loadingState.value) {
                                                    selectedReason.value?.let { onTakePhotoClickListener(it) }
                                                }
                                            }
                                        )
                                    }

                                }
                            }
                            // Rechecks the submit state during composition. Once the uploaded
                            // photo matches the selection, hasPhoto can change without any
                            // selection or text event, so nothing else would refresh the button.
                            if (uploadImageReasonState.value?.id == selectedReason.value?.id) {
                                updateSubmitButtonState(textUiState, newReasons.value, selectedReason.value, vehicleType)
                            }
                        }

                        // As with the camera button, the tag includes the submit button's status.
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .testTag("at_button_submit--${getButtonStatus(textUiState)}")) {
                            BeButton(
                                uiState = textUiState.value,
                                onClick = {
                                    if (!loadingState.value) {
                                        // Nothing is sent while no reason is selected or while
                                        // loading is true.
                                        selectedReason.value?.let { onButtonClickListener(it) }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
        // Declared after the Column inside the centred Box, so the spinner draws above the content
        // at the centre.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            val loadingInteraction = remember { MutableInteractionSource() }
            // This Box only wraps the indicator, so its empty click handler absorbs taps over the
            // spinner's own area.
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = loadingInteraction,
                        indication = null,
                        onClick = { }
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // Draws a white track under the arc. Example: with a 40 dp wide indicator
                        // and a 4 dp stroke, the radius is 20 − 2 = 18 dp. The 4 dp stroke centred
                        // there covers 16 to 20 dp, the same band as the progress arc.
                        drawCircle(
                            color = Color.White,
                            radius = size.width / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(strokeWidth.toPx())
                        )
                    },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = strokeWidth
                )
            }
        }
    }
}

/**
 * Builds a 56 dp white header with a 24 dp back icon and the screen title. The back tap is ignored
 * while _loading is true, matching the screen's other buttons.
 */
@Composable
fun AppLayout(onBackClickListener:() -> Unit,_loading: Boolean) {
    Row(
        modifier = Modifier
            .background(color = BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement =Arrangement.Start
    ) {
        Row(modifier = Modifier
            .padding(start =16.dp)
            .height(24.dp)
            .width(24.dp),verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            val backButtonInteraction = remember { MutableInteractionSource() }
            Image(painter = painterResource(id = R.drawable.be_ics_picon_arrows_arrows_left24),
                contentDescription ="",
                modifier = Modifier
                    .testTag("at_button_back_screen")
                    .clickable(
                        interactionSource = backButtonInteraction,
                        indication = null,
                        onClick = {
                            if (!_loading) {
                                onBackClickListener()
                            }
                        }
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault))
        }
        // weight(1f, fill = false) caps the title at the width left after the icon, without
        // stretching it when it is short.
        Text(
            text = stringResource(id = R.string.cancel_schedule_screen_title),
            modifier = Modifier
                .testTag("at_header_title")
                .padding(start = 16.dp)
                .weight(1f, fill = false),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )
    }

}

/**
 * Copies the typed otherReason onto every list entry with the same id as the edited reason. A null
 * reason changes nothing. Later readiness checks read the text from the list objects.
 */
private fun saveOtherReason(
    reasons: List<Reason>,
    reason: Reason?
) {
    reasons.forEach {
        if (reason != null && it.id == reason.id) {
            it.otherReason = reason.otherReason
        }
    }
}

/**
 * Treats the last reason in the list as the free-text one. It needs non-empty otherReason, and if
 * it requires a photo it must have one. Any other reason only needs its photo when required. A
 * null selection always disables submit, and BE_CLEAN enables it for any selection. Example with
 * [A, B, Other]: choosing Other with no text disables submit until something is typed. Choosing A,
 * which requires a photo, stays disabled until hasPhoto becomes true. The list must not be empty,
 * since last() throws on an empty list.
 */
private fun updateSubmitButtonState(
    uiState: MutableState<ButtonUiState>,
    newReasons: List<Reason>,
    selectedReason: Reason?,
    vehicleType:Int
){
    if (selectedReason != null) {
        // Holds only for the last reason, with text entered and any required photo present.
        val isFreeTextReasonReady = CriteriaCollector
            .byAnd()
            .and(newReasons.last().id == selectedReason.id)
            .and(!selectedReason.otherReason.isNullOrEmpty())
            .and(!selectedReason.isRequirePhoto || selectedReason.hasPhoto)
            .condition

        // Holds for every reason except the last one, once any required photo is present.
        val isListedReasonReady = CriteriaCollector
            .byAnd()
            .and(newReasons.last().id != selectedReason.id)
            .and(!selectedReason.isRequirePhoto || selectedReason.hasPhoto)
            .condition

        // This equals isFreeTextReasonReady || isListedReasonReady, because and(true) does not change the
        // result.
        val isEnableButton = CriteriaCollector
            .byAnd()
            .and(true)
            .and(isFreeTextReasonReady || isListedReasonReady)
            .condition

        // For BE_CLEAN, readiness is not checked at all: any selected reason enables the button.
        uiState.value = uiState.value.copy(
            state = if (vehicleType == VehicleType.BE_CLEAN.value || isEnableButton) {
                ButtonState.DEFAULT
            } else {
                ButtonState.DISABLE
            }
        )
    } else {
        uiState.value = uiState.value.copy(
            state = ButtonState.DISABLE
        )
    }
}
