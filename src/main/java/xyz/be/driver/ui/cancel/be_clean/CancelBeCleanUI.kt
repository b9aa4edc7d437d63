/*
 * Renders a cancellation screen: a header with a back arrow and title, an optional note banner, a
 * list of reasons and a confirm button, with a progress spinner drawn on top while loading. The
 * caller owns the reasons, the loading flag and the note text. The screen keeps the selected
 * reason and the button's UI state across recompositions. Picking a reason in CancelRadioBeCleanUI
 * stores it and, through verifyCondition, moves the button from DISABLE to DEFAULT. Pressing the
 * button hands the stored reason to onButtonClickListener. Back and confirm taps do nothing while
 * loading is true.
 */
package xyz.be.driver.ui.cancel.be_clean

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import xyz.be.driver.R
import xyz.be.driver.ui.ui_v3.getButtonStatus
import xyz.be.model.Reason
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The opt-in is needed because testTagsAsResourceId, used on the root Box, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CancelBeCleanUI(
    newReasons: State<List<Reason>>,
    loadingState: State<Boolean>,
    cancellationNoteState: State<String>,
    onBackClickListener: () -> Unit,
    onButtonClickListener: (Reason) -> Unit,
) {
    // Because this is a delegated local, each read of isLoading calls loadingState.value at that
    // moment. The confirm click lambda therefore sees the loading flag as it is at tap time.
    val isLoading by loadingState
    // Starts as null and is only ever set from the reason list callback. Until a reason is picked,
    // the confirm click does nothing.
    val selectedReason = remember { mutableStateOf<Reason?>(null) }
    // Read outside remember because stringResource is composable and remember's initializer may
    // not call composables. The label is captured once, when the button state is first created.
    val confirmText = stringResource(R.string.confirm)
    // Starts in DISABLE so the button shows as unavailable until verifyCondition sees a selected
    // reason.
    val buttonState = remember {
        mutableStateOf(
            ButtonUiState(
                type = ButtonType.PRIMARY,
                state = ButtonState.DISABLE,
                widthType = ButtonWidthType.FULL,
                size = ButtonSize.LARGE,
                label = confirmText
            )
        )
    }

    val bgRootColor = BeColorScheme.neutral25
    // Exposing test tags as resource ids lets UI automation find the "at_..." tags in this
    // subtree. Centred content alignment places the loading overlay in the middle of the screen.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(bgRootColor)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
        ) {
            // Passes the current loading value, so the header recomposes with the new flag
            // whenever loadingState changes.
            AppLayout(onBackClickListener, loadingState.value)
            // This Row has no children, so its size comes from the padding alone. It is a
            // full-width strip 2 dp tall in the root background colour.
            Row(
                modifier = Modifier
                    .background(bgRootColor)
                    .padding(1.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
            }
            //Cancel Note
            if (cancellationNoteState.value.isNotEmpty()) {
                // The banner exists only while the note text is non-empty. An empty string removes
                // it completely rather than leaving a blank strip.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BeColorScheme.extendedBlue100),
                    horizontalArrangement = Arrangement.Start,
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
            // With an empty reason list, neither the list nor the confirm button is composed. Only
            // the header and the optional note remain.
            if (newReasons.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .background(bgRootColor)
                        .padding(8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Each pick overwrites the previous selection and updates the button
                        // state, so the last chosen reason is the one confirmed.
                        CancelRadioBeCleanUI(newReasons.value) {
                            selectedReason.value = it
                            verifyCondition(buttonState, it)
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .background(bgRootColor)
                        .padding(8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The test tag carries the button state's enum name, for example
                    // "at_button_submit--DISABLE" before a pick and "at_button_submit--DEFAULT"
                    // after. Tests can read whether the button is enabled from the tag.
                    Row(
                        modifier = Modifier
                            .background(BeColorScheme.supportWhite)
                            .testTag("at_button_submit" + "--" + buttonState.value.state)
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                    ) {
                        // The guards here ignore the tap while loading or when no reason is
                        // stored. Only a non-null reason reaches the callback.
                        BeButton(buttonState.value) {
                            if (!isLoading) {
                                selectedReason.value?.let {
                                    onButtonClickListener(it)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The overlay Box has no size modifier, so it takes the spinner's size and is centred by
        // the root Box. Its clickable has an empty handler and no indication, so taps within its
        // bounds are taken without a ripple.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .drawBehind {
                            // A radius of half the width minus half the stroke keeps the whole
                            // ring inside the bounds, on the same path as the indicator's arc.
                            // This draws a white track under the yellow arc. For example, a 40 dp
                            // wide spinner with a 4 dp stroke gives an 18 dp radius, with the
                            // stroke spanning 16 to 20 dp from the centre.
                            drawCircle(
                                color = BeColorScheme.supportWhite,
                                radius = size.width / 2 - strokeWidth.toPx() / 2,
                                style = Stroke(strokeWidth.toPx())
                            )
                        },
                    strokeWidth = strokeWidth,
                    color = BeColorScheme.primaryYellow300
                )
            }
        }
    }
}

// Enables the confirm button only while a reason is selected.
private fun verifyCondition(buttonState: MutableState<ButtonUiState>, reason: Reason?) {
    // copy keeps the type, width, size and label and changes only the state. A null reason maps to
    // DISABLE and any non-null reason maps to DEFAULT.
    buttonState.value =
        buttonState.value.copy(state = if (reason != null) ButtonState.DEFAULT else ButtonState.DISABLE)
}

/**
 * Draws the fixed 56 dp white header: a 24 dp back-arrow slot followed by the screen title.
 */
@Composable
private fun AppLayout(
    onBackClick: () -> Unit,
    isLoading: Boolean,
) {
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
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // ContentScale.None draws the icon at its own size inside the 24 dp box. The click has
            // no ripple, and the empty content description gives the arrow no spoken label.
            Image(
                painter = painterResource(id = R.drawable.be_ics_picon_arrows_arrows_left24),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_back_screen")
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (!isLoading) {
                                // isLoading is the value captured from the latest composition of
                                // AppLayout. A change in loading recomposes the header and
                                // refreshes this check.
                                onBackClick()
                            }
                        }
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(color = BeColorUsage.iconDefault)
            )
        }
        // weight with fill false gives the title at most the remaining row width without
        // stretching it. A long title is bounded by the row instead of pushing past its end.
        Text(
            text = stringResource(id = R.string.cancel_be_clean),
            style = BeTypography.titleMediumBold,
            color = BeColorUsage.textDefault,
            modifier = Modifier
                .testTag("at_header_title")
                .padding(start = 16.dp)
                .weight(1f, fill = false)
        )
    }
}
