/*
 * Shows a modal bottom sheet that asks the driver to start face detection, with an illustration, a
 * title, explanatory text, a primary start button and a secondary later button.
 * FaceDetectionRequestUI creates and owns the sheet state, and FaceDetectionRequestBottomSheetUI
 * lays out the content inside CustomBottomSheet using that state. Both buttons and the sheet's
 * close action forward to the caller's callbacks through a composition-scoped coroutine scope.
 * When the sheet settles in the Hidden state, onRequestHidden is called so the caller can react to
 * the dismissal.
 */
package xyz.be.driver.ui.power.face_detection.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.driver.R
import xyz.be.driver.ui.endride.CustomBottomSheet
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
 * Builds the sheet body and connects each action to a callback. The caller supplies sheetState,
 * which is passed unchanged to CustomBottomSheet, so the same state object drives both this sheet
 * and the hidden-state check in FaceDetectionRequestUI.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun FaceDetectionRequestBottomSheetUI(
    onCloseScreen: () -> Unit,
    onStart: () -> Unit,
    onSkip: () -> Unit,
    sheetState: ModalBottomSheetState,
) {
    // This scope is remembered across recompositions and is cancelled when this composable leaves
    // the composition. Each callback below is plain, not suspending, and is launched in this scope
    // instead of being run directly inside the click handler.
    val coroutineScope = rememberCoroutineScope()

    // Screen height in dp, read from the current configuration. It caps the column at 80 percent
    // of the screen; for example, an 800dp screen gives a maximum height of 640dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // The header reuses the face_recognize string, so the sheet header and the large title below
    // show the same text.
    CustomBottomSheet(
        header = stringResource(id = R.string.face_recognize),
        sheetState = sheetState,
        content = {
            Column(
                modifier = Modifier
                    .heightIn(max = screenHeight * 8 / 10)
                    .fillMaxWidth()
                    .semantics { testTagsAsResourceId = true },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixed 80 by 80 dp illustration, scaled with Fit so the drawable keeps its aspect
                // ratio inside that box.
                Image(
                    painter = painterResource(id = R.drawable.ic_face_detection),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .width(80.dp)
                        .height(80.dp)
                        .testTag("at_ic_face_detection")
                )
                // The title spans the full width with centred text and fixed top and side padding.
                Text(
                    modifier = Modifier
                        .testTag("at_face_detection_title")
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.face_recognize),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleBigSemi,
                    textAlign = TextAlign.Center
                )
                // weight(1f) gives this text whatever height remains in the capped column after
                // its fixed-size siblings are measured. Ellipsis cuts off long text at that limit,
                // so the two button rows below stay on screen even on short displays.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("at_face_detection_tuts")
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.face_recognize_tuts),
                    color = BeColorUsage.textSub,
                    style = BeTypography.bodyBigRegular,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .background(color = BeColorScheme.neutral25)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) { }
                // The test tag sits on the wrapping Row, not on the button itself. Tests locate
                // the row, and the button fills it through ButtonWidthType.FULL.
                Row(
                    modifier = Modifier
                        .testTag("at_button_start_face_detection")
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A large, full-width primary button labelled with start_face_detection.
                    // Clicking it leads to onStart.
                    val startButtonUiState = ButtonUiState(
                        label = stringResource(R.string.start_face_detection),
                        type = ButtonType.PRIMARY,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.LARGE,
                        widthType = ButtonWidthType.FULL,
                    )
                    BeButton(
                        uiState = startButtonUiState,
                        onClick = {
                            coroutineScope.launch {
                                onStart()
                            }
                        },
                    )
                }
                // The bottom padding here is 16dp rather than 8dp, leaving extra space below the
                // last button at the bottom of the sheet.
                Row(
                    modifier = Modifier
                        .testTag("at_button_cancel_face_detection")
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A secondary, full-width button labelled with the later string. Clicking it
                    // leads to onSkip, not onCloseScreen.
                    val cancelButtonUiState = ButtonUiState(
                        label = stringResource(R.string.later),
                        type = ButtonType.SECONDARY,
                        state = ButtonState.DEFAULT,
                        size = ButtonSize.LARGE,
                        widthType = ButtonWidthType.FULL,
                    )
                    BeButton(
                        uiState = cancelButtonUiState,
                        onClick = {
                            coroutineScope.launch {
                                onSkip()
                            }
                        },
                    )
                }
            }
        },
        onClose = {
            coroutineScope.launch {
                onCloseScreen()
            }
        }
    )
}

/**
 * Creates the sheet state, watches it for dismissal, and hosts the sheet in a full-screen box.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun FaceDetectionRequestUI(
    onCloseScreen: () -> Unit,
    onStart: () -> Unit,
    onSkip: () -> Unit,
    onRequestHidden: () -> Unit
) {
    // The sheet starts Expanded so it is visible on first composition. Because skipHalfExpanded is
    // set, the sheet moves straight between fully expanded and hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    // Keyed on currentValue, so the effect restarts each time the settled value changes. The
    // initial Expanded value does nothing, and each settle into Hidden calls onRequestHidden once.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onRequestHidden()
        }
    }

    // testTagsAsResourceId exposes the nested test tags as resource ids for UI automation tools.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        FaceDetectionRequestBottomSheetUI(
            onCloseScreen = onCloseScreen,
            onStart = onStart,
            onSkip = onSkip,
            sheetState = sheetState
        )
    }
}
