/*
 * Renders the delivery-cancellation screen in Compose: a header with a back arrow, an optional
 * note banner, a list of reasons, a photo control and a confirm button, with a spinner drawn on
 * top while loading. The caller passes the reasons, loading flag, note and the reason whose photo
 * was uploaded as State, and is told of user actions through callbacks. The selected reason and
 * both button states are remembered here. Selecting a reason, editing free text or a photo upload
 * matching the selection each run updateButtonState, which enables confirm only when the
 * selection's text and photo rules hold. markPhotoSelection and saveOtherReason write into the
 * Reason objects of the list passed in.
 */
@file:JvmName("CancelDeliveryScreenKt")

package xyz.be.driver.ui.cancel.new_cancel

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.ColorFilter
import xyz.be.driver.R
import xyz.be.model.Reason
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
 * Screen body. Clicks on the photo control and the confirm button are ignored while loadingState
 * is true; the back arrow is guarded the same way in AppLayout.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CancelDeliveryUI(
    newReasons: State<List<Reason>>,
    loadingState: State<Boolean>,
    cancellationNoteState: State<String>,
    uploadImageReasonState: State<Reason?>,
    onReasonChangedListener: () -> Unit,
    onBackClickListener: () -> Unit,
    onTakePhotoClickListener: (Reason) -> Unit,
    onButtonClickListener: (Reason) -> Unit
) {
    val scheme = BeColorScheme
    // Starts as null, so nothing is selected on first show. Because it is remember and not
    // rememberSaveable, the selection survives recomposition but not a configuration change.
    val selectedReason = remember { mutableStateOf<Reason?>(null) }
    // Passed to the radio group so it can manage focus for the reason inputs.
    val focusRequester = remember {
        FocusRequester()
    }
    val focusManager = LocalFocusManager.current
    // Starts disabled and is enabled only after a reason with isRequirePhoto is chosen (see
    // onOptionSelected).
    val takePhotoButtonState = remember {
        mutableStateOf(
            ButtonUiState(
                category = ButtonCategory.ICON,
                type = ButtonType.SECONDARY,
                widthType = ButtonWidthType.FIXED,
                state = ButtonState.DISABLE,
                size = ButtonSize.LARGE,
                iconRes = R.drawable.be_ics_picon_user_interface_camera24
            )
        )
    }
    // Resolved outside remember because stringResource is composable and remember's calculation
    // lambda is not.
    val confirmText = stringResource(R.string.confirm)
    // Starts disabled, so confirm stays off until updateButtonState sees a valid selection.
    val confirmButtonState = remember {
        mutableStateOf(
            ButtonUiState(
                type = ButtonType.PRIMARY,
                widthType = ButtonWidthType.FULL,
                state = ButtonState.DISABLE,
                size = ButtonSize.LARGE,
                label = confirmText
            )
        )
    }

    Box(
        modifier = Modifier
            // Exposes test tags as resource ids for UI tests
            .semantics { testTagsAsResourceId = true }
            .background(scheme.neutral25)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Tapping any empty area of the screen clears focus, which hides the keyboard after
        // free-text input.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .pointerInput(Unit) {
                    // The handler reads focusManager on each tap, so the Unit key never needs to
                    // change.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            verticalArrangement = Arrangement.Top
        ) {
            AppLayout(onBackClickListener, loadingState.value)
            // Empty row used as a spacer: padding(1.dp) on all sides gives a 2dp strip.
            Row(
                modifier = Modifier
                    .background(scheme.neutral25)
                    .fillMaxWidth()
                    .padding(1.dp),
                horizontalArrangement = Arrangement.Start
            ) {

            }
            // The note banner is shown only when the note text is not empty.
            if (cancellationNoteState.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = scheme.extendedBlue100),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = cancellationNoteState.value,
                        modifier = Modifier
                            .testTag("at_note")
                            .weight(1f)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorUsage.textSub,
                    )
                }
            }

            // The reasons list and the action buttons are only composed when there is at least one
            // reason, which also lets the last() calls below rely on a non-empty list.
            if (newReasons.value.isNotEmpty()) {
                // Empty spacer row: 8dp padding top and bottom makes it 16dp tall.
                Row(
                    modifier = Modifier
                        .background(scheme.neutral25)
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                }
                // weight(1f) makes the reasons area take the leftover height, so the button row
                // below stays at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = { focusManager.clearFocus() })
                        },
                    verticalArrangement = Arrangement.Top
                ) {
                    val reasonList = newReasons.value
                    // Also true when both ids are null, in which case markPhotoSelection clears
                    // hasPhoto on every reason. Otherwise it flags the uploaded reason, for
                    // example ids 1,2,3 with 2 selected give hasPhoto false, true, false.
                    if (uploadImageReasonState.value?.id == selectedReason.value?.id) {
                        markPhotoSelection(reasonList, selectedReason.value)
                    }
                    // On selection the parent is notified first, then the new reason is stored,
                    // the camera button is enabled only if that reason needs a photo, and confirm
                    // is re-evaluated.
                    CancelRadioGroupUI(
                        reasonList, focusRequester, focusManager,
                        onOptionSelected = { reason ->
                            onReasonChangedListener.invoke()
                            selectedReason.value = reason
                            takePhotoButtonState.value =
                                takePhotoButtonState.value.copy(state = if (reason.isRequirePhoto) ButtonState.DEFAULT else ButtonState.DISABLE)
                            updateButtonState(confirmButtonState, reasonList, reason)
                        },
                        onTextChanged = { reason ->
                            newReasons.value.last().otherReason = reason.otherReason
                            saveOtherReason(newReasons.value, selectedReason.value)
                            updateButtonState(confirmButtonState, reasonList, reason)
                        })
                }
                Row(
                    modifier = Modifier
                        .background(scheme.neutral25)
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .background(scheme.supportWhite)
                        .testTag("at_button_action")
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                ) {
                    Box(
                        modifier = Modifier.padding(end = 8.dp)
                    ) {
                        // The Card is shown only when a reason is selected, that reason has
                        // hasPhoto set, and the uploaded-photo reason has the same id as the
                        // selection; otherwise the regular camera button is shown.
                        CriteriaCollector(selectedReason.value != null)
                            .and(selectedReason.value?.hasPhoto == true)
                            .and(uploadImageReasonState.value?.id == selectedReason.value?.id)
                            .let {
                                if (it.condition) {
                                    Card(
                                        elevation = 0.dp,
                                        shape = RoundedCornerShape(8.dp),
                                        backgroundColor = scheme.neutral50,
                                        modifier = Modifier
                                            .pointerInput(Unit) {
                                                // Tapping the card calls onTakePhotoClickListener
                                                // with the current selection, unless loading; the
                                                // State is read at tap time, so the Unit key is
                                                // enough.
                                                detectTapGestures(onTap = {
                                                    if (!loadingState.value) {
                                                        selectedReason.value?.let {
                                                            onTakePhotoClickListener(it)
                                                        }
                                                    }
                                                })
                                            }
                                    ) {

                                    }
                                } else {
                                    // The camera button's enabled state comes from
                                    // takePhotoButtonState, set in onOptionSelected.
                                    BeButton(
                                        uiState = takePhotoButtonState.value,
                                        onClick = {
                                            if (!loadingState.value) {
                                                selectedReason.value?.let {
                                                    onTakePhotoClickListener(it)
                                                }
                                            }
                                        }
                                    )
                                }
                            }

                    }
                    // Re-checks confirm in the composition that follows an upload, because
                    // markPhotoSelection may have just set hasPhoto on the selection.
                    if (uploadImageReasonState.value?.id == selectedReason.value?.id) {
                        updateButtonState(confirmButtonState, newReasons.value, selectedReason.value)
                    }
                    BeButton(
                        uiState = confirmButtonState.value,
                        onClick = {
                            if (!loadingState.value) {
                                // The confirm button's state is DISABLE while selectedReason is
                                // null, since it starts disabled and updateButtonState sets
                                // DISABLE for a null selection.
                                onButtonClickListener(selectedReason.value!!)
                            }
                        }
                    )
                }
            }
        }

        // The overlay is centred over the screen; its empty onTap consumes taps that land on the
        // spinner's area.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .pointerInput(Unit) { detectTapGestures(onTap = {}) }
            ) {
                // The track circle is drawn behind the arc with its radius cut by half the stroke,
                // so the ring stays inside the bounds. For a 40px wide indicator and an 8px
                // stroke, the radius is 20 - 4 = 16px.
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // Track circle behind the spinning arc
                        drawCircle(
                            color = BeColorUsage.surfacePrimaryDefault,
                            radius = size.width / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(width = strokeWidth.toPx())
                        )
                    },
                    strokeWidth = strokeWidth,
                    color = scheme.primaryYellow300
                )
            }
        }
    }
}

/**
 * Fixed 56dp header with a 24dp back arrow on the left and the screen title filling the rest of
 * the row.
 */
@Composable
fun AppLayout(onBackButtonClickListener: () -> Unit, isLoading: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
        ) {
            Image(
                painterResource(R.drawable.be_ics_picon_arrows_arrows_left24),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_back_screen")
                    .pointerInput(isLoading) {
                        // pointerInput is keyed on isLoading, so the tap handler restarts and sees
                        // the new value each time loading changes. With a Unit key, it would keep
                        // the value it first captured.
                        detectTapGestures(onTap = {
                            if (!isLoading) {
                                onBackButtonClickListener.invoke()
                            }
                        })
                    },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }
        Text(
            stringResource(id = R.string.cancel_order_screen_title),
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .testTag("at_header_title")
                .padding(start = 16.dp)
                .weight(1f),
            style = BeTypography.titleMediumBold
        )
    }
}

/**
 * Copies the selected reason's otherReason into every list entry with the same id. With a null
 * selection the list is left unchanged.
 */
private fun saveOtherReason(reasonList: List<Reason>, selectedReason: Reason?) {
    reasonList.forEach {
        if (selectedReason != null && it.id == selectedReason.id) {
            it.otherReason = selectedReason.otherReason
        }
    }
}

/**
 * Sets hasPhoto to true on entries whose id matches the selection and to false on all others, so
 * at most one id carries the photo flag. A null selection clears it everywhere.
 */
fun markPhotoSelection(reasonList: List<Reason>, selectedReason: Reason?) {
    reasonList.forEach { it.hasPhoto = selectedReason != null && it.id == selectedReason.id }
}

/**
 * Enables confirm when a reason is selected and its rules hold: the last reason in the list also
 * needs non-empty otherReason, and any reason with isRequirePhoto also needs hasPhoto. Example:
 * last reason selected, text "late", photo required but hasPhoto false gives DISABLE.
 */
fun updateButtonState(
    confirmButtonState: MutableState<ButtonUiState>,
    newReasons: List<Reason>,
    selectedReason: Reason?
) {
    if (selectedReason != null) {
        // last() throws on an empty list, so newReasons must hold at least one reason; the callers
        // above run only inside the non-empty branch.
        val lastReason = newReasons.last()

        // TextUtils.isEmpty is true for both null and "", so either one keeps the free-text reason
        // from passing.
        val isLastReason = CriteriaCollector(lastReason.id == selectedReason.id)
            .and(!TextUtils.isEmpty(selectedReason.otherReason))
            .and(!selectedReason.isRequirePhoto || selectedReason.hasPhoto)
            .condition

        // Any reason other than the last passes without text and only needs its photo when
        // isRequirePhoto is set.
        val isOtherReason = CriteriaCollector(lastReason.id != selectedReason.id)
            .and(!selectedReason.isRequirePhoto || selectedReason.hasPhoto)
            .condition

        val isReasonSelected = CriteriaCollector(true)
            .and(isLastReason || isOtherReason)
            .condition

        // Only the state field is copied, so the label and size from the initial ButtonUiState are
        // kept.
        confirmButtonState.value =
            confirmButtonState.value.copy(state = if (isReasonSelected) ButtonState.DEFAULT else ButtonState.DISABLE)
    } else {
        confirmButtonState.value =
            confirmButtonState.value.copy(state = ButtonState.DISABLE)
    }
}
