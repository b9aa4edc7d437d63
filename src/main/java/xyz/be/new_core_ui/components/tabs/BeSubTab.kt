/*
 * Draws one pill-shaped sub tab whose fill, text color and border follow its SubTabState and
 * whether it is being pressed. The remembered interaction source is passed to clickable and also
 * read as isPressed, so a press causes recomposition with the pressed colors. A DISABLE tab takes
 * no clicks. Other tabs call onClick if it is given and do nothing if it is null. No ripple is
 * drawn because indication is null, so the color change is the only press feedback.
 */
package xyz.be.new_core_ui.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun BeSubTab(uiState: SubTabUiState, onClick: (() -> Unit)? = null) {
    // remember keeps one source across recompositions, so the press state read below stays tied to
    // the source that clickable updates.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Only DISABLE blocks clicks, so an ACTIVE tab can still be clicked.
    val clickable = uiState.state != SubTabState.DISABLE

    // The when covers every SubTabState with no else, so a new state will not compile until it is
    // handled here. For example, pressing an ACTIVE tab moves its fill from primaryYellow25 to
    // primaryYellow50.
    fun getBackgroundColor(): Color {
        return when (uiState.state) {
            SubTabState.ACTIVE -> {
                if (isPressed) BeColorScheme.primaryYellow50 else BeColorScheme.primaryYellow25
            }

            SubTabState.INACTIVE -> {
                if (isPressed) BeColorUsage.surfaceSecondaryPressed else BeColorUsage.surfaceSecondaryDefault
            }

            SubTabState.DISABLE -> BeColorUsage.surfaceSecondaryDisable
        }
    }

    // Only INACTIVE text reacts to pressing. ACTIVE and DISABLE text keep one color.
    fun getTabTextColor(): Color {
        return when (uiState.state) {
            SubTabState.ACTIVE -> BeColorUsage.textDefault
            SubTabState.INACTIVE -> if (isPressed) BeColorUsage.textSub else BeColorUsage.textInactive
            SubTabState.DISABLE -> BeColorUsage.textDisable
        }
    }

    // Only the active tab gets a border
    val borderModifier = if (uiState.state == SubTabState.ACTIVE) {
        // A border takes no layout space, so both branches share the same padding and the tab does
        // not change size when it becomes active.
        Modifier.border(
            width = 2.dp,
            color = BeColorScheme.primaryYellow500,
            shape = RoundedCornerShape(100.dp)
        ).padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 3.dp)
    } else {
        Modifier.padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 3.dp)
    }
    // The background comes first, so the fill covers the whole rounded shape under the border. A
    // 100.dp radius rounds the ends fully.
    val finalModifier = Modifier
        .background(getBackgroundColor(), RoundedCornerShape(100.dp))
        .then(borderModifier)

    Box(
        modifier = finalModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = clickable,
            onClick = { onClick?.invoke() }
        ),
    ) {
        Text(
            text = uiState.label,
            color = getTabTextColor(),
            style = BeTypography.bodyMediumRegular
        )
    }
}
