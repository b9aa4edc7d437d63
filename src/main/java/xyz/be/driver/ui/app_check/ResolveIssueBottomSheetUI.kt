/*
 * Shows a modal bottom sheet on a full-screen dimmed overlay that explains how to resolve an
 * app-check issue, with a title, body text, a primary button and an optional secondary button.
 * ResolveIssueUI creates the sheet state already expanded and watches it, calling onRequestHidden
 * when the sheet settles at Hidden. It then passes that state and every callback to
 * ResolveIssueBottomSheetUI, which lays out the content inside CustomBottomSheet. Button clicks
 * and the sheet's close action reach the caller's lambdas through coroutines launched in a scope
 * remembered for the composition.
 */
package xyz.be.driver.ui.app_check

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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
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
 * Stateless with respect to visibility: the caller owns sheetState, so showing or hiding the sheet
 * is decided outside this function.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ResolveIssueBottomSheetUI(
    title: String,
    content: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onCloseScreen: () -> Unit,
    onUserAction: () -> Unit,
    onSkip: () -> Unit,
    sheetState: ModalBottomSheetState,
) {

    // The scope is cancelled when this composable leaves the composition, so a launched callback
    // that has not yet run is dropped at that point.
    val coroutineScope = rememberCoroutineScope()

    // The content height is capped at four fifths of the screen height; for example, an 800dp
    // screen gives a 640dp cap.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    CustomBottomSheet(
        header = stringResource(R.string.app_check_how_to_resolve),
        sheetState = sheetState,
        content = {
            Column(
                modifier = Modifier
                    .heightIn(max = (screenHeight * 4) / 5)
                    .fillMaxWidth()
                    .semantics {
                        // Exposes the testTag values below as resource ids, so UI automation tools
                        // can find these nodes by id.
                        testTagsAsResourceId = true
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    modifier = Modifier
                        .testTag("at_face_detection_title")
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    text = title,
                    style = BeTypography.titleBigSemi,
                    color = BeColorUsage.textDefault,
                    textAlign = TextAlign.Start,
                )

                // The weight gives the body whatever height remains after the title, divider and
                // buttons. Text that does not fit is ellipsized rather than pushing the buttons
                // past the height cap.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("at_face_detection_tuts")
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                        .fillMaxWidth(),
                    text = content,
                    style = BeTypography.bodyBigRegular,
                    color = BeColorUsage.textSub,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                )

                // Divider above the buttons
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .background(BeColorScheme.neutral25)
                        .height(1.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {
                }

                // The bottom padding is 12dp when the secondary row follows, since that row adds
                // its own 16dp below. Without the secondary row it is 16dp, so the last button
                // always ends 16dp above the sheet edge.
                Row(
                    modifier = Modifier
                        .testTag("at_button_start_face_detection")
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = if (negativeButtonText.isNotEmpty()) 12.dp else 16.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // onUserAction is a plain function, but it is invoked inside a launched
                    // coroutine rather than directly in the click handler.
                    BeButton(
                        onClick = { coroutineScope.launch { onUserAction.invoke() } },
                        uiState = ButtonUiState(
                            size = ButtonSize.LARGE,
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            label = positiveButtonText
                        )
                    )
                }


                // negativeButtonText only decides whether this row appears. The button's label
                // always comes from R.string.later, so any non-empty value shows the same text.
                if (negativeButtonText.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .testTag("at_button_cancel_face_detection")
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        BeButton(
                            onClick = { coroutineScope.launch { onSkip.invoke() } },
                            uiState = ButtonUiState(
                                size = ButtonSize.LARGE,
                                type = ButtonType.SECONDARY,
                                widthType = ButtonWidthType.FULL,
                                state = ButtonState.DEFAULT,
                                label = stringResource(id = R.string.later)
                            )
                        )
                    }
                }

            }

        },
        onClose = {
            coroutineScope.launch {
                // The close action from CustomBottomSheet is forwarded to onCloseScreen in the
                // same way as the buttons, through the remembered scope.
                onCloseScreen()
            }
        },
    )

}

/**
 * Owns the sheet state and the backdrop, and turns the sheet's hidden state into the
 * onRequestHidden callback.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ResolveIssueUI(
    title: String, content: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onCloseScreen: () -> Unit,
    onUserAction: () -> Unit,
    onSkip: () -> Unit,
    onRequestHidden: () -> Unit,
) {

    // The sheet starts fully expanded, and skipping the half-expanded stop means a dismissal moves
    // it straight from Expanded to Hidden.
    val sheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)

    // Observe the currentValue of the sheetState
    val currentState = sheetState.currentValue

    // Keyed on the settled value, so the effect restarts on each change. The first run sees
    // Expanded and does nothing; a swipe down that settles at Hidden triggers exactly one
    // onRequestHidden call.
    LaunchedEffect(currentState) {
        // Check if the sheet is hidden
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onRequestHidden()
        }
    }

    // The overlay fills the whole screen behind the sheet, and its semantics let the nested test
    // tags resolve as resource ids.
    Box(modifier = Modifier
        .background(BeColorUsage.surfaceExtraOverlay)
        .semantics {
            testTagsAsResourceId = true
        }
        .fillMaxSize(), contentAlignment = Alignment.Center) {

        ResolveIssueBottomSheetUI(
            title,
            content,
            positiveButtonText,
            negativeButtonText,
            onCloseScreen,
            onUserAction,
            onSkip,
            sheetState
        )

    }
}
