/*
 * Shows a full-screen completion screen with a 56dp title bar, a confetti image behind a centered
 * green badge and message, and a full-width close button at the bottom. The caller passes a
 * loading flag as Compose `State` and a close callback. The button calls the callback only when
 * the flag is false at tap time. While the flag is true, a full-screen overlay with a spinner is
 * drawn above everything and takes all taps. Reading the flag during composition makes the overlay
 * appear and disappear as the flag changes.
 */
package xyz.be.driver.ui.endride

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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import xyz.be.driver.R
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
 * Setting testTagsAsResourceId on the root exposes every testTag in this subtree to UI test tools
 * as a resource id. That includes the message, button row and title tags, and the title tag inside
 * AppLayout too.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EndTripSmartLogisticUI(
    loadingState: State<Boolean>,
    onClickListener: () -> Unit
) = Box(
    modifier = Modifier
        .semantics { testTagsAsResourceId = true }
        .background(color = BeColorScheme.supportWhite)
        .fillMaxSize(),
    contentAlignment = Alignment.Center
) {
    // The title bar, a 1dp divider and the body are stacked here. The loading overlay is a sibling
    // of this Column in the outer Box, not a child of it, so it can cover the title bar as well.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = BeColorScheme.supportWhite)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
    ) {
        AppLayout()
        // Divider below the title bar
        Row(
            modifier = Modifier
                .background(color = BeColorScheme.neutral25)
                .padding(top = 1.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
        }

        // This Box stacks the confetti image and the content column in the same space. Both
        // children use fillMaxSize, so the image lies under the message and the button area alike.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.Fit keeps the whole drawable visible without cropping. On screens whose
            // aspect ratio differs from the image's, this leaves empty margins.
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = R.drawable.bg_confetti,
                contentDescription = "",
                contentScale = ContentScale.Fit
            )

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // weight(1f) gives this Box only the height left after the button row is measured.
                // The badge and message are therefore centered in the space above the button, and
                // the button stays pinned at the bottom.
                Box(
                    modifier = Modifier.fillMaxSize().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // A 16dp corner radius on a 32dp square is half the side, so the card is
                        // drawn as a circle.
                        Card(
                            modifier = Modifier
                                .height(32.dp)
                                .width(32.dp),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = BeColorScheme.extendedGreen500,
                            elevation = 0.dp
                        ) {
                            EndTripSmartLogisticLambda()
                        }

                        // Tests locate the completion message by the tag at_end_trip_message.
                        Text(
                            modifier = Modifier
                                .testTag(tag = "at_end_trip_message")
                                .padding(top = 8.dp),
                            textAlign = TextAlign.Center,
                            text = stringResource(id = R.string.multi_delivery_complete),
                            color = BeColorUsage.textDefault,
                            style = BeTypography.titleBigBold
                        )

                    }
                }

                // The neutral background shows through the 1dp top padding as a line above the
                // button area. The inner row applies its white background before its own padding,
                // so the white fills the whole row, margins included.
                Row(
                    modifier = Modifier
                        .background(color = BeColorScheme.neutral25)
                        .padding(top = 1.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The close tag sits on the row around the button, not on the button itself. A
                    // test that finds it gets the padded row.
                    Row(
                        modifier = Modifier
                            .testTag("at_button_close")
                            .fillMaxWidth()
                            .background(color = BeColorScheme.supportWhite)
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The button's state stays DEFAULT even while loading, so it never looks
                        // disabled. The check in onClick is what stops the callback.
                        BeButton(
                            uiState = ButtonUiState(
                                type = ButtonType.PRIMARY,
                                widthType = ButtonWidthType.FULL,
                                state = ButtonState.DEFAULT,
                                size = ButtonSize.LARGE,
                                label = stringResource(R.string.close)
                            ),
                            onClick = {
                                if (!loadingState.value) {
                                    // The flag is read when the tap happens, not when the lambda
                                    // was built. A tap that arrives while loading is true does
                                    // nothing.
                                    onClickListener()
                                }
                            }
                        )
                    }

                }
            }
        }
    }

    // This is declared after the Column in the same Box, so it draws on top of the content and
    // covers the whole screen.
    if (loadingState.value) {
        // pointerInput keyed on Unit sets up the tap detector once and does not restart it on
        // recomposition. The empty onTap handles taps here, so they do not reach the close button
        // underneath while loading.
        Box(
            modifier = Modifier.fillMaxSize().pointerInput(Unit) {
                // Swallows taps while loading
                detectTapGestures(
                    onTap = { }
                )
            },
            contentAlignment = Alignment.Center
        ) {
            // One width value drives both the spinner's stroke and the background ring, so the two
            // line up exactly.
            val strokeWidth = 4.dp
            CircularProgressIndicator(
                modifier = Modifier.drawBehind {
                    // This draws a full circular track behind the spinner's moving arc. A stroke
                    // is centered on its path, so the radius subtracts half the stroke width. For
                    // a 40dp-wide indicator the radius is 20 − 2 = 18dp, and the 4dp ring spans
                    // 16–20dp, inside the bounds.
                    drawCircle(
                        color = BeColorUsage.surfacePrimaryDefault,
                        radius = size.width / 2 - strokeWidth.toPx() / 2,
                        style = Stroke(width = strokeWidth.toPx())
                    )
                },
                strokeWidth = strokeWidth,
                color = BeColorScheme.primaryYellow300
            )
        }
    }


}

/**
 * This is a fixed-height white title row. weight(1f) limits the text to the row width minus its
 * 16dp start padding, so a long title wraps instead of overflowing.
 */
@Composable
fun AppLayout() =
    Row(
        Modifier
            .background(color = BeColorScheme.supportWhite)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .testTag(tag = "at_end_trip_title")
                .padding(start = 16.dp)
                .weight(1f),
            text = stringResource(id = R.string.finish_all_order_smart_logistic),
            style = BeTypography.titleMediumBold,
            color = BeColorUsage.textDefault
        )
    }
