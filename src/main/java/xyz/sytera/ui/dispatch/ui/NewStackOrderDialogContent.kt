/*
 * Lays out a card on an inverted surface with 8dp rounded corners: a 56dp image row, a bold title,
 * a secondary note and one primary button. The composable keeps no state of its own. Its only
 * output is the button, which calls onConfirm through an OnButtonClickAction that is remembered
 * per onConfirm.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.stringResource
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
 * Body of the new stacked order dialog: logo, title, note and a confirm button.
 */
@Composable
fun NewStackOrderDialogContent(
    onConfirm: () -> Unit
) {
    // Children stack from the top with no spacing of their own, so every gap between them comes
    // from each child's padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BeColorUsage.surfaceInvertDefault,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // The image row has 24dp on the top and sides, and a 16dp bottom gap that separates the
        // logo from the title.
        Row(
            modifier = Modifier
                .padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // Loads a local drawable resource through the image loader at a fixed 56 by 56 dp
            // size.
            AsyncImage(
                model = R.drawable.ic_new_trip_smart_logistic,
                contentDescription = "",
                modifier = Modifier
                    .height(56.dp)
                    .width(56.dp)
            )
        }

        // The title and note use the same 24dp side insets as the image row, so their left edges
        // line up with the logo.
        Text(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp),
            text = stringResource(id = R.string.delivery_2h_having_new_order),
            style = BeTypography.titleMediumBold,
            color = BeColorUsage.textDefault,
            overflow = TextOverflow.Ellipsis,
        )
        // This 8dp top padding is the only space between the title and the note.
        Text(
            modifier = Modifier
                .padding(top = 8.dp, start = 24.dp, end = 24.dp),
            text = stringResource(id = R.string.delivery_2h_having_new_order_note),
            style = BeTypography.bodyMediumRegular,
            color = BeColorUsage.textSub,
            overflow = TextOverflow.Ellipsis,
        )

        // Padding on all four sides leaves 24dp between the note and the button, and 24dp between
        // the button and the card's bottom edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The button's type, size, state and label are fixed, so onConfirm is the only input
            // that changes what it does.
            BeButton(
                uiState = ButtonUiState(
                    type = ButtonType.PRIMARY,
                    widthType = ButtonWidthType.FULL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.LARGE,
                    label = stringResource(id = R.string.i_understood),
                ),
                // Click handler is kept across recompositions while onConfirm stays the same
                onClick = remember(onConfirm) { OnButtonClickAction(onConfirm) }
            )
        }
    }
}
