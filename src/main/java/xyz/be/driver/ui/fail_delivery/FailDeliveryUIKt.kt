/*
 * Renders the failed-delivery screen: a header with a back arrow, an optional note banner, a
 * selectable list of reasons, a photo control, a confirm button and, while loading, a progress
 * indicator. The caller owns all the data and passes it in as State values. The screen itself
 * keeps only the selected reason and the two button states. Choosing a reason enables the photo
 * button when that reason requires a photo, and updateButtonState then recomputes the confirm
 * button. When the caller's upload state names the selected reason, updateHasPhoto marks that
 * reason as having a photo, which swaps the photo button for a tappable card and can enable
 * confirm. Back, photo and confirm taps are all ignored while loading is true.
 */
package xyz.be.driver.ui.fail_delivery

import android.text.TextUtils
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.model.Reason
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.utils.CriteriaCollector

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FailDeliveryUI(
    newReasons: State<List<Reason>>,
    loadingState: State<Boolean>,
    cancellationNoteState: State<String>,
    uploadImageReasonState: State<Reason?>,
    onReasonChangedListener: () -> Unit,
    onBackClickListener: () -> Unit,
    onTakePhotoClickListener: (Reason) -> Unit,
    onButtonClickListener: (Reason) -> Unit
) {
    // Holds the reason the user last picked in the radio group. It starts as null, so both buttons
    // below begin disabled until onOptionSelected sets it.
    val selectedReason: MutableState<Reason?> = remember { mutableStateOf(null) }
    val requester: FocusRequester = remember { FocusRequester() }

    val focusManager = LocalFocusManager.current

    // The photo button starts disabled. onOptionSelected switches it to DEFAULT only when the
    // picked reason has isRequirePhoto set, and back to DISABLE otherwise.
    val takePhotoState = remember {
        mutableStateOf(
            ButtonUiState(
                category = ButtonCategory.ICON,
                size = ButtonSize.LARGE,
                type = ButtonType.SECONDARY,
                state = ButtonState.DISABLE,
                widthType = ButtonWidthType.FIXED,
                iconRes = R.drawable.be_ics_picon_user_interface_camera24
            )
        )
    }
    // The label is resolved outside remember because stringResource is composable and cannot be
    // called inside the remember block.
    val confirmText = stringResource(R.string.confirm)
    val confirmButtonState = remember {
        mutableStateOf(
            ButtonUiState(
                state = ButtonState.DISABLE,
                size = ButtonSize.LARGE,
                widthType = ButtonWidthType.FULL,
                type = ButtonType.PRIMARY,
                label = confirmText
            )
        )
    }

    Box(
        modifier = Modifier
            .semantics {
                // Exposes the testTag values below as resource ids, so UI automation tools can
                // find the note, the action row and the header elements.
                testTagsAsResourceId = true
            }
            .background(BeColorScheme.neutral25)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .pointerInput(Unit) {
                    // Tapping empty space clears focus from whichever element currently holds it.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }
        ) {
            // Reading loadingState.value here makes the screen recompose when loading changes,
            // which hands AppLayout the new flag.
            AppLayout(onBackClickListener, loadingState.value)
            // divider below the header
            Row(
                modifier = Modifier
                    .background(BeColorScheme.neutral25)
                    .fillMaxWidth()
                    .height(1.dp),
            ) {}

            // The note banner is shown only for a non-empty note; an empty string leaves no gap
            // above the list.
            if (cancellationNoteState.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BeColorScheme.extendedBlue100)
                ) {
                    Text(
                        modifier = Modifier
                            .testTag("at_note")
                            .weight(1f)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        text = cancellationNoteState.value,
                        style = BeTypography.bodyMediumRegular,
                        color = BeColorUsage.textSub
                    )
                }
            }
            //list of reasons
            if (newReasons.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth()
                        .height(8.dp),
                ) {}
                // weight(1f) gives the list all the height that is left over, which keeps the
                // action row pinned at the bottom of the column.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {
                                focusManager.clearFocus()
                            })
                        }
                ) {
                    val reasons = newReasons.value

                    // Copies the edited text of the changed entry onto the last reason, which
                    // updateButtonState treats as the free-text option. It then writes the
                    // selected reason's text back onto the list entry with the same id, keeping
                    // the existing text if that value is null. Finally it re-evaluates the confirm
                    // button against the changed entry.
                    val selectionChangedListener: (Reason) -> Unit =
                        { selectedButton: Reason ->
                            newReasons.value.last().otherReason = selectedButton.otherReason

                            newReasons.value.forEach { reason ->
                                if (reason.id == selectedReason.value?.id) {
                                    reason.otherReason = selectedReason.value?.otherReason ?: reason.otherReason
                                }
                            }

                            updateButtonState(confirmButtonState, reasons, selectedButton)
                        }

                    val newSelectedReason = uploadImageReasonState.value
                    // The ids are compared with null-safe access, so when nothing is selected and
                    // no upload is pending, both sides are null and match. updateHasPhoto then
                    // clears hasPhoto on every reason.
                    if (newSelectedReason?.id == selectedReason.value?.id) {
                        updateHasPhoto(reasons, selectedReason.value)
                    }

                    // Each pick first notifies the caller and then records the selection. After
                    // that it sets the photo button from isRequirePhoto and recomputes confirm,
                    // because the new reason may or may not need a photo.
                    FailDeliveryRadioGroupUI(reasons, requester, focusManager,
                        selectionChangedListener,
                        onOptionSelected = { reason ->
                            onReasonChangedListener.invoke()

                            selectedReason.value = reason

                            takePhotoState.value =
                                takePhotoState.value.copy(state = if (reason.isRequirePhoto) ButtonState.DEFAULT else ButtonState.DISABLE)

                            updateButtonState(confirmButtonState, reasons, reason)
                        })
                }

                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth()
                        .height(8.dp),
                ) {}
                Row(
                    modifier = Modifier
                        .background(BeColorScheme.supportWhite)
                        .testTag("at_button_action")
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                ) {
                    // The card appears only when three things hold at once: a reason is selected,
                    // that reason has hasPhoto set, and the upload state refers to the same id. In
                    // every other case the regular photo button is shown.
                    Box(modifier = Modifier.padding(end = 8.dp)) {
                        // a photo was already taken for the selected reason
                        if (CriteriaCollector(selectedReason.value != null)
                                .and(selectedReason.value?.hasPhoto == true)
                                .and(uploadImageReasonState.value?.id == selectedReason.value?.id)
                                .condition
                        ) {
                            Card(
                                modifier = Modifier
                                    .pointerInput(Unit) {
                                        // loadingState is read when the tap happens, not when the
                                        // composable is built. This lets the detector stay keyed
                                        // on Unit and still see the current loading flag.
                                        detectTapGestures(onTap = {
                                            if (!loadingState.value) {
                                                selectedReason.value?.run {
                                                    onTakePhotoClickListener.invoke(this)
                                                }
                                            }
                                        })
                                    },
                                shape = RoundedCornerShape(8.dp),
                                backgroundColor = BeColorScheme.neutral50,
                                elevation = 0.dp,
                                content = {

                                },
                            )
                        } else {
                            BeButton(takePhotoState.value) {
                                if (!loadingState.value) {
                                    selectedReason.value?.run {
                                        onTakePhotoClickListener.invoke(this)
                                    }
                                }
                            }
                        }
                    }

                    // Re-checks confirm on each recomposition where the upload refers to the
                    // selected reason. A photo that arrives after the selection can therefore
                    // enable the button without any new pick.
                    if (uploadImageReasonState.value?.id == selectedReason.value?.id) {
                        updateButtonState(confirmButtonState, newReasons.value, selectedReason.value)
                    }

                    BeButton(confirmButtonState.value) {
                        if (!loadingState.value) {
                            // updateButtonState leaves confirm enabled only while a reason is
                            // selected, and this click handler relies on that for the non-null
                            // assertion.
                            onButtonClickListener.invoke(selectedReason.value!!)
                        }
                    }
                }
            }
        }
        //loading progress
        if (loadingState.value) {
            // This tap detector does nothing on purpose. It consumes taps on the indicator area so
            // they do not reach the content underneath.
            Box(
                modifier = Modifier
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            //no-op
                        })
                    },
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // Draws a track ring behind the spinning arc. The radius is reduced by
                        // half the 4dp stroke so the stroke's outer edge lines up with the
                        // indicator bounds. For example, a 40dp-wide indicator gets an 18dp
                        // radius, and its stroke covers 16 to 20dp from the centre.
                        drawCircle(
                            BeColorUsage.surfacePrimaryDefault,
                            (this.size.width / 2) - (4.dp.toPx() / 2),
                            style = Stroke(
                                4.dp.toPx()
                            )
                        )
                    },
                    color = BeColorScheme.primaryYellow300,
                    strokeWidth = 4.dp
                )
            }
        }
    }
}

/**
 * Header row: a 24dp back-arrow slot on the left and the screen title on the right.
 */
@Composable
fun AppLayout(onBackClick: () -> Unit, isLoading: Boolean) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .testTag("at_button_back_screen")
                    .pointerInput(isLoading) {
                        detectTapGestures(onTap = {
                            if (!isLoading) {
                                onBackClick.invoke()
                            }
                        })
                    },
                contentDescription = "",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault),
                painter = painterResource(id = R.drawable.be_ics_picon_arrows_arrows_left24)
            )
        }
        Text(
            modifier = Modifier.testTag("at_header_title")
                .padding(start = 16.dp).weight(1f, false),
            text = stringResource(id = R.string.fail_delivery_screen_title),
            style = BeTypography.titleMediumBold,
            color = BeColorUsage.textDefault,
        )
    }
}

/**
 * Marks at most one entry as having a photo: every reason whose id matches the selected one, and
 * none when the selection is null. For example, with ids 1, 2 and 3 and reason 2 selected, only
 * reason 2 ends up with hasPhoto true. Flags from earlier uploads are cleared on every call.
 */
private fun updateHasPhoto(list: List<Reason>, selectedReason: Reason?) {
    list.forEach { reason ->
        reason.hasPhoto = selectedReason != null && reason.id == selectedReason.id
    }
}

/**
 * Sets confirm to DEFAULT or DISABLE from the selected reason. A null selection always disables
 * it. reasons.last() throws on an empty list; every caller in this screen runs inside the branch
 * that shows a non-empty list.
 */
private fun updateButtonState(
    confirmButtonState: MutableState<ButtonUiState>,
    reasons: List<Reason>,
    selectedReason: Reason?
) {
    if (selectedReason != null) {
        // The last reason in the list is the only one whose free-text otherReason is checked here.
        val isOther: Boolean = reasons.last().id == selectedReason.id
        // For the last reason, the checks require non-empty otherReason text, and either no photo
        // requirement or hasPhoto set.
        val isOtherReasonSelected: Boolean =
            (CriteriaCollector(isOther)
                .and(!TextUtils.isEmpty(selectedReason.otherReason))
                .and(!selectedReason.isRequirePhoto || selectedReason.hasPhoto)
                .condition)
        // For any other reason, only the photo condition is checked: either the reason needs no
        // photo or it already has one.
        val isOtherReasonNonSelected: Boolean =
            (CriteriaCollector(reasons.last().id != selectedReason.id)
                .and(!selectedReason.isRequirePhoto || selectedReason.hasPhoto)
                .condition)
        // The confirm button is enabled when either branch above holds. The leading true adds no
        // condition of its own.
        val isSelected: Boolean =
            (CriteriaCollector(true)
                .and(isOtherReasonSelected || isOtherReasonNonSelected)
                .condition)

        confirmButtonState.value =
            confirmButtonState.value.copy(state = if (isSelected) ButtonState.DEFAULT else ButtonState.DISABLE)
    } else {
        confirmButtonState.value =
            confirmButtonState.value.copy(state = ButtonState.DISABLE)
    }
}
