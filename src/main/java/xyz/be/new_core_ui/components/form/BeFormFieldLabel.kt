/*
 * Draws a single-line form field label across the full width, with its text style chosen by the
 * state's size. A REQUIRE type adds a red asterisk after the label. A LINK type adds link text
 * pushed to the far end, and tapping it passes the state's actionLinkUrl to onActionLinkClick.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun BeFormFieldLabel(
    uiState: FormFieldLabelUiState,
    onActionLinkClick: ((url: String) -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = uiState.label,
            color = BeColorUsage.textSub,
            maxLines = 1,
            style = when (uiState.size) {
                FormFieldLabelSize.REGULAR -> BeTypography.bodyMediumRegular
                FormFieldLabelSize.BOLD -> BeTypography.bodyMediumBold
            },
        )

        // REQUIRE and LINK are two values of the same type field, so at most one of the asterisk
        // or the link is drawn. Any other type shows only the label.
        if (uiState.type == FormFieldLabelType.REQUIRE) {
            Spacer(Modifier.width(4.dp))
            Text(
                text = "*",
                color = BeColorUsage.textError,
                maxLines = 1,
                style = BeTypography.bodyMediumRegular,
            )
        }

        if (uiState.type == FormFieldLabelType.LINK) {
            // The weighted spacer takes all the width left after the label, so the link sits at
            // the row's end.
            Spacer(Modifier.weight(1f))
            // A remembered source with a null indication makes the link clickable without a
            // ripple. Remember keeps the same source across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // When onActionLinkClick is null, tapping the link does nothing.
            Text(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onActionLinkClick?.invoke(uiState.actionLinkUrl)
                    },
                ),
                text = uiState.actionLinkLabel,
                color = BeColorUsage.textLink,
                maxLines = 1,
                style = BeTypography.bodyMediumRegular,
            )
        }
    }
}
