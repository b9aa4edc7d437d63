/*
 * Renders a full-screen customer information sheet in Jetpack Compose: a header with a close icon
 * and title, a scrollable body built by CustomerInformationItemContent, and a bottom confirm
 * button. The main composable reads two State holders, the KYC data and a loading flag, so it
 * recomposes when either changes. AppLayout gets the loading flag as a plain Boolean. The close
 * and confirm callbacks are ignored while loading, and a spinner overlay is drawn over everything.
 * When the data is null, only the white background appears, plus the spinner if loading.
 */
@file:JvmName("CustomerInformationUIKt")

package xyz.be.driver.ui.kyc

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import xyz.be.driver.R
import xyz.be.model.KYC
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
 * The opt-in is required by testTagsAsResourceId. Both states are read via .value during
 * composition, so changes to either trigger recomposition here.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CustomerInformationUI(
    dataState: State<KYC?>,
    loadingState: State<Boolean>,
    rating: String,
    shouldShowBadge: Boolean,
    onCloseClickListener: () -> Unit,
    onDoneClickListener: () -> Unit) {
    // Setting testTagsAsResourceId exposes the testTag strings set below, such as the close
    // button's, as resource IDs to UI automation tools.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(color = BeColorScheme.supportWhite)
            .fillMaxSize(), contentAlignment = Alignment.Center
    ) {
        if (dataState.value != null) {
            Column(modifier = Modifier.fillMaxSize().fillMaxHeight()) {
                // Only the current loading value is passed, so AppLayout sees the change through
                // recomposition rather than by observing the State itself.
                AppLayout(onCloseClickListener, loadingState.value)
                // An empty 1dp row with a background acts as a horizontal divider under the
                // header.
                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth()
                        .height(1.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                }
                // With weight fill set to false, the list takes only as much height as its
                // content, up to the space left over. A short body leaves the button directly
                // under it, and a long one scrolls while the button stays at the bottom.
                LazyColumn(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false)) {
                    // The whole body is one lazy item, so the LazyColumn gives scrolling but no
                    // per-item laziness.
                    item {
                        // The State itself is handed down rather than its value.
                        CustomerInformationItemContent(
                            kycState = dataState,
                            showDevelopBadge = shouldShowBadge,
                            badgeText = rating
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .background(BeColorScheme.neutral25)
                        .fillMaxWidth()
                        .height(1.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 16.dp)) {
                    BeButton(
                        uiState = ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = stringResource(R.string.understood),
                        )
                    ) {
                        // The button's state stays DEFAULT whatever the loading flag is, so this
                        // check is what stops a confirm while loading.
                        if (!loadingState.value) {
                            onDoneClickListener()
                        }
                    }
                }
            }
        }
        // Declared after the Column inside the same Box, so the overlay is drawn on top of the
        // content.
        if (loadingState.value) {
            val strokeWidth = 4.dp
            // Swallows taps so the content below can't be used while loading
            Box(Modifier.fillMaxSize().pointerInput(Unit) {
                detectTapGestures { }
            }, contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.drawBehind {
                        // A full ring is drawn behind the spinning arc as its track. The radius is
                        // half the width minus half the stroke, so the stroke stays inside the
                        // bounds. For example, a 40dp-wide indicator with a 4dp stroke gives an
                        // 18dp radius, with the ring spanning 16dp to 20dp from the centre.
                        drawCircle(
                            color = BeColorUsage.surfacePrimaryDefault,
                            radius = size.width / 2 - strokeWidth.toPx() / 2,
                            style = Stroke(width = strokeWidth.toPx())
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
 * Header row of fixed 56dp height holding the close icon and the screen title.
 */
@Composable
fun AppLayout(
    closePressed: () -> Unit,
    isLoading: Boolean) {
    Row(
        modifier = Modifier
            .background(BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 24dp box centres the icon. ContentScale.None draws the icon at its intrinsic
        // size.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            val iconRes = R.drawable.be_ics_picon_user_interface_close_small24
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .pointerInput(isLoading, closePressed) {
                        // pointerInput is keyed on isLoading and closePressed, so the gesture
                        // handler restarts with their new values. Without those keys it would keep
                        // the first values it captured.
                        detectTapGestures(
                            onTap = {
                                if (!isLoading) {
                                    closePressed()
                                }
                            }
                        )
                    },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(color = BeColorUsage.iconDefault)
            )
        }
        // Weight with fill false lets a long title take only the remaining width instead of
        // pushing past the row's end.
        Text(
            modifier = Modifier
                .testTag("at_trip_title")
                .padding(start = 16.dp)
                .weight(1f, false),
            text = stringResource(id = R.string.kyc_information),
            color = BeColorUsage.textDefault,
            style = BeTypography.titleMediumBold
        )
    }
}
