/*
 * Draws the body of a confirmation dialog: a rounded card with a header row (an optional icon, a
 * title and an optional close icon), a message, and then a button area. The buttons sit side by
 * side when hasTwoButtons is set; otherwise they are stacked, and a button whose label is empty is
 * left out. The composable holds no state of its own. Every tap goes to a callback from the
 * caller, wrapped in remember so that the lambda given to each button or gesture detector is
 * reused across recompositions until that callback changes.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import xyz.be.driver.R
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * iconResId of 0 hides the header icon, and closable controls the close icon. hasTwoButtons
 * chooses between the side-by-side layout and the stacked layout; the stacked layout also checks
 * whether each label is empty.
 */
@Composable
fun ConfirmDialogContent(
    message: String,
    hasTwoButtons: Boolean,
    secondaryLabel: String,
    primaryLabel: String,
    closable: Boolean,
    onClose: () -> Unit,
    iconResId: Int,
    title: String,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BeColorUsage.surfaceInvertDefault, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The weight makes the title column take all the width left after the close icon, so
            // the close icon stays at the trailing edge even when the title is long.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // 0 is Android's "no resource" id, so it skips the icon. Any other value is handed
                // to Coil's AsyncImage as the image model.
                if (iconResId != 0) {
                    AsyncImage(
                        model = iconResId,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .height(56.dp)
                            .width(56.dp)
                    )
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(end = 4.dp),
                    color = BeColorUsage.textDefault,
                    style = BeTypography.titleMediumBold
                )
            }
            if (closable) {
                // The tap is caught with pointerInput keyed on onClose. When a different onClose
                // arrives, the gesture detector restarts, so it never calls an old callback. The
                // remembered block is rebuilt only for that same key.
                AsyncImage(
                    model = R.drawable.be_ics_picon_user_interface_close_small24,
                    contentDescription = "",
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .pointerInput(
                            onClose,
                            remember<suspend PointerInputScope.() -> Unit>(onClose) {
                                { detectTapGestures(onTap = { onClose() }) }
                            }
                        ),
                    colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
                )
            }
        }
        Text(
            text = message,
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = BeColorUsage.textSub,
            overflow = TextOverflow.Ellipsis,
            style = BeTypography.bodyMediumRegular
        )
        // In this layout, both buttons are drawn even if a label is empty. The label checks below
        // apply only to the stacked layout.
        if (hasTwoButtons) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            ) {
                // Each button sits in its own Row with weight 1f, so the two buttons split the
                // width equally around the 8dp spacer.
                Row(
                    modifier = Modifier.weight(1f)
                ) {
                    BeButton(
                        uiState = ButtonUiState(
                            type = ButtonType.SECONDARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = secondaryLabel
                        ),
                        onClick = remember(onSecondaryClick) { { onSecondaryClick() } },
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Row(
                    modifier = Modifier.weight(1f)
                ) {
                    BeButton(
                        uiState = ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = primaryLabel
                        ),
                        onClick = remember(onPrimaryClick) { { onPrimaryClick() } },
                    )
                }
            }
        } else {
            // gapDp is the space below the primary slot. With a secondary label such as "Cancel",
            // it is 16dp, because the secondary row follows and adds its own 24dp bottom padding.
            // With no secondary label, the primary slot is last in the card and gets 24dp.
            val gapDp = (if (secondaryLabel.length > 0) 16 else 24).dp
            // An empty primary label drops the button and its 24dp top padding. The spacer in the
            // else branch still keeps gapDp of room below the message.
            if (primaryLabel.length > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = gapDp)
                ) {
                    BeButton(
                        uiState = ButtonUiState(
                            type = ButtonType.PRIMARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = primaryLabel
                        ),
                        onClick = remember(onPrimaryClick) { { onPrimaryClick() } },
                    )
                }
            } else {
                // Worked case: if both labels are empty, only this 24dp spacer follows the
                // message. If only the secondary label is set, this spacer is 16dp and sits above
                // the secondary button.
                Spacer(modifier = Modifier.height(gapDp))
            }
            // This row has no top padding, because the space above it comes from the primary row's
            // bottom padding or from the spacer. Its 24dp bottom padding closes the card.
            if (secondaryLabel.length > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                ) {
                    BeButton(
                        uiState = ButtonUiState(
                            type = ButtonType.SECONDARY,
                            widthType = ButtonWidthType.FULL,
                            state = ButtonState.DEFAULT,
                            size = ButtonSize.LARGE,
                            label = secondaryLabel
                        ),
                        onClick = remember(onSecondaryClick) { { onSecondaryClick() } },
                    )
                }
            }
        }
    }
}
